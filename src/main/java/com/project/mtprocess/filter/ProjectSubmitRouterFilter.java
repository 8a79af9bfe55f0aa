/*
 * Resolves the operator, router entity and strategy for each unrouted successful submit.
 * dealObject drives the loop, and getSubmitRoute does the work for one submit. getSubmitRoute
 * fills a missing operator id from the mobile and searches the router by operator, product and, in
 * province mode, province. It then lets the strategy context choose a strategy and copies that
 * strategy's gateway, service, fee, long code and module id onto the submit. A false result sends
 * the submit to the fail map with code -12.
 */
package com.project.mtprocess.filter;

import com.lxt2.base.persist.Submit;
import com.lxt2.mtprocess.MtpFilterObject;
import com.lxt2.mtprocess.phase.IStandardList;
import com.lxt2.mtprocess.phase.PhoneInfo;
import com.lxt2.mtprocess.router.AStrategy;
import com.lxt2.mtprocess.router.ASubmitRouterEntity;
import com.lxt2.mtprocess.router.ISubmitRouter;
import com.lxt2.mtprocess.strategy.StrategyContext;
import com.standardsm.phasenew.IMobileValidator;
import com.techcenter.util.chain.ISimpleFilter;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 用户Submit对象路由过滤器。
 * 
 * 功能说明：该类对上个拦截器传递过来的MtpFilterObject成功提交对象列表遍历，
 * 确认用户的路由归属，将路由信息填写到Submit对象中。
 * 如没找到路由的Submit对象，将Submit对象放入失败提交对象列表中。
 *  
 */
public class ProjectSubmitRouterFilter implements
		ISimpleFilter {

	private static final Logger logger = LoggerFactory.getLogger(ProjectSubmitRouterFilter.class);

	/** 路由配置信息 */
	private ISubmitRouter submitRouter;

	private IMobileValidator mobileValidator;

	private IStandardList phoneInfoList;

	private StrategyContext strategyContext;

	/**
	 * There is no try here, so an exception from the router, validator or strategy context leaves
	 * dealObject. Earlier submits stay changed or moved. Every normal path returns false.
	 */
	public boolean dealObject(Object object) {
		if (!isMatch(object)) {
			return false;
		}
		if (logger.isDebugEnabled()) {
			logger.debug("开始普通路由");
		}
		MtpFilterObject filterObject = (MtpFilterObject) object;
		List<Submit> succList = filterObject.getSuccSubmitList();
		Map<Submit, Integer> failMap = filterObject.getFailSubmitMap();
		Iterator<Submit> iter = succList.iterator();
		while (iter.hasNext()) {
			Submit submit = iter.next();
			// Submits already marked as routed are skipped, and getSubmitRoute is called only for
			// the rest.
			if (!submit.isRoute() && !getSubmitRoute(submit)) {
				failMap.put(submit, -12);
				// Removing through the iterator keeps the loop valid while the list shrinks.
				iter.remove();
			}
		}
		if (logger.isDebugEnabled()) {
			logger.debug("结束普通路由");
		}
		return false;
	}

	private boolean isMatch(Object object) {
		if (object instanceof MtpFilterObject) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 用户提交信息的路由处理
	 * 
	 * @param submit
	 *            :用户提提交对象
	 * @return : 有路由归属返回true，否则返回false
	 */
	private boolean getSubmitRoute(Submit submit) {
		int operatorId = submit.getOperatorID();
		PhoneInfo phone = null;
		String[] mobiles = null;
		// A non-positive operator id is derived from the mobile and written back as a byte, so the
		// lookups below use the derived value.
		if (submit.getOperatorID() <= 0) {
			operatorId = mobileValidator.getOperatorId(submit.getMobileAll());
			submit.setOperatorID((byte) operatorId);
		}
		if(logger.isDebugEnabled()){
			logger.debug("下行路由信息处理，号码："+submit.getMobileAll());
		}
		int productId = submit.getProductID();
		ASubmitRouterEntity entity = null;
		// Lookup falls back step by step. In province mode it tries the submit's province, then
		// province 1, then operator 4 with province 1. Otherwise it tries the submit's operator,
		// then operator 4.
		if (submitRouter.isProvinceRouter()) {
			mobiles = submit.getMobile();
			if (mobiles.length > 0) {
				// Uses the first seven characters of the first mobile. A shorter number has no phone
				// info. An empty mobile array leaves entity null, so the result is false.
				if (mobiles[0].length() >= 7) {
					phone = phoneInfoList.getPhoneInfo(mobiles[0].substring(0, 7));
				}
				if (phone != null){
					entity = submitRouter.searchRouter(operatorId, productId, phone.getProvinceId());
				}
				if (entity == null) {
					entity = submitRouter.searchRouter(operatorId, productId, 1);
				}
				
				if(entity == null){
					entity = submitRouter.searchRouter(4, productId, 1);
				}
			}
		} else {
			entity = submitRouter.searchRouter(operatorId, productId);
			if(entity == null) {
				entity = submitRouter.searchRouter(4, productId);
			}
		}
		if (entity == null) {
			return false;
		}
		// An entity alone is not enough: without a strategy from the context, the submit counts as
		// unrouted.
		AStrategy strategy = strategyContext.strategy(entity);
		if (strategy == null) {
			return false;
		}
		// Same mapping as the special filter, e.g. 1025 becomes 25. A three-digit id of 127 or
		// more has no such slice, so the submit gets no route.
		if (strategy.getGatewayId() < Byte.MAX_VALUE) {
			submit.setGatewayID((byte) strategy.getGatewayId());
		} else if (strategy.getGatewayId() < 1000) {
			return false;
		} else {
			// Longer ids keep their third and fourth digits, so 12345 gives 34.
			String gatewayId = String.valueOf(strategy.getGatewayId())
					.substring(2, 4);
			submit.setGatewayID(Byte.parseByte(gatewayId));
		}
		submit.setServiceCodeID((short) strategy.getSvcId());
		submit.setServiceCode(strategy.getServiceCode());
		submit.setFeeType((byte) strategy.getFeeType());
		submit.setFeeValue(strategy.getFeeValue());
		submit.setLongCode(strategy.getLongCode() + submit.getLongCode());
		// The module id stored here is the key the group filter reads back through proc() to
		// bucket submits.
		submit.proc((short) strategy.getModuleId());
		// Province and city are reset to zero on every routed submit, including ones found by
		// province.
		submit.setProvinceID((byte) 0);		
		submit.setCityID((byte) 0);
		return true;
	}

	/**
	 * @param strategyContext
	 *            the strategyContext to set
	 */
	public void setStrategyContext(StrategyContext strategyContext) {
		this.strategyContext = strategyContext;
	}

	/**
	 * @param submitRouter
	 *            the submitRouter to set
	 */
	public void setSubmitRouter(ISubmitRouter submitRouter) {
		this.submitRouter = submitRouter;
	}

	/**
	 * @param mobileValidator
	 *            the mobileValidator to set
	 */
	public void setMobileValidator(IMobileValidator mobileValidator) {
		this.mobileValidator = mobileValidator;
	}

	/**
	 * @param phoneInfoList
	 *            the phoneInfoList to set
	 */
	public void setPhoneInfoList(IStandardList phoneInfoList) {
		this.phoneInfoList = phoneInfoList;
	}

	/**
	 * Prints 34, the slice the gateway mapping keeps from a four-digit id.
	 */
	public static void main(String[] arg) {
		System.out.println("1234".substring(2, 4));
	}

}
