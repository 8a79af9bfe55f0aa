/*
 * Reroutes successful submits whose full mobile string appears in the special mobile
 * configuration. dealObject walks the success list of an MtpFilterObject and maps each listed
 * mobile to a service id. It asks the submit router for that id's entity and copies the base
 * strategy's gateway, service code, fee, long code and module id onto the submit. Each submit runs
 * in its own try, so one failure is logged and the rest still run; every path returns false.
 */
package com.project.mtprocess.filter;

import com.lxt2.base.persist.Submit;
import com.lxt2.gateway.parse.IGatewayXmlParser;
import com.lxt2.mtprocess.MtpFilterObject;
import com.lxt2.mtprocess.router.ISubmitRouter;
import com.lxt2.mtprocess.router.ServiceIdEntity;
import com.lxt2.mtprocess.specialmobile.SpecialMobileConfig;
import com.techcenter.util.chain.ISimpleFilter;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 特殊号码路由类。
 */
public class ProjectSpecialMobileFilter implements ISimpleFilter {
	/** 提交路由 */
	private ISubmitRouter submitRouter;
	
	/** 特殊号码路由配置 */
	private SpecialMobileConfig specialMobileConfig;

	private static final Logger logger = LoggerFactory.getLogger(ProjectSpecialMobileFilter.class);
	
	IGatewayXmlParser gatewayXmlParser;
	
	/**
	 * submitRouter and specialMobileConfig are read without null checks. An unset config makes
	 * every submit throw inside the loop, and an unset router makes every listed submit throw;
	 * both are only logged.
	 */
	public void setSubmitRouter(ISubmitRouter submitRouter) {
		this.submitRouter = submitRouter;
	}

	public void setSpecialMobileConfig(SpecialMobileConfig specialMobileConfig) {
		this.specialMobileConfig = specialMobileConfig;
	}

	public void setGatewayXmlParser(IGatewayXmlParser gatewayXmlParser) {
		this.gatewayXmlParser = gatewayXmlParser;
	}

	@Override
	public boolean dealObject(Object object) {
		String mobile=null;
		try {
			if (!isMatch(object)) {
				return false;
			}
			if(logger.isDebugEnabled()){
				logger.debug("开始特殊号码路由");
			}
			MtpFilterObject filterObject = (MtpFilterObject) object;

			List<Submit> succList = filterObject.getSuccSubmitList();
			// A null list throws here and is caught by the outer handler, and an empty one ends
			// early; both return false.
			if(succList.size()==0){
				if(logger.isInfoEnabled())	{
					logger.info("succList为空，跳过特殊号码路由！");
				}
				return false;
			}
			
			for (final Submit submit : succList) {
			    try{
            		mobile=submit.getMobileAll();
            		//查询路由。
            		String svcid = specialMobileConfig.getSpecialMobileMap().get(mobile);
            		if(svcid != null){
            			// Integer.valueOf throws on a non-numeric configured id, and the inner
            			// catch logs it and moves on. A null entity also leaves the submit
            			// unchanged.
            			ServiceIdEntity serviceIdEntity = submitRouter.searchRouter(Integer.valueOf(svcid));
            			if (null != serviceIdEntity) {
                            submit.setServiceCodeID((short) serviceIdEntity.getBaseStrategy().getSvcId());
                            submit.setGatewayID((byte) serviceIdEntity.getBaseStrategy().getGatewayId());
                            int id = serviceIdEntity.getBaseStrategy().getGatewayId();
                            // This replaces the gateway id set by the plain byte cast above. Ids
                            // up to 126 fit a byte, and larger ones keep their third and fourth
                            // decimal digits, so 1025 becomes 25. For 127 to 999 substring throws,
                            // and the submit keeps the service code id and cast gateway id already
                            // written.
                            if (id < Byte.MAX_VALUE) {
                            	submit.setGatewayID((byte) id);
                            } else {
                                String gatewayId = String.valueOf(id).substring(2, 4);
                                submit.setGatewayID(Byte.parseByte(gatewayId));
                            }
                            submit.setServiceCode(serviceIdEntity.getBaseStrategy().getServiceCode());
                            submit.setFeeType((byte) serviceIdEntity.getBaseStrategy().getFeeType());
                            submit.setFeeValue(serviceIdEntity.getBaseStrategy().getFeeValue());
                            submit.setLongCode(serviceIdEntity.getBaseStrategy().getLongCode() + submit.getLongCode());
                            submit.proc((short) serviceIdEntity.getBaseStrategy().getModuleId());
                            if(logger.isInfoEnabled()){
                                logger.info("特殊号码路由成功!号码："+mobile+" 网关ID:"+submit.getGatewayID());
                            }
                        }

            		}
			    }catch(Exception e){
			        if(logger.isErrorEnabled()){
			            logger.error("特殊号码路由异常",e);
			        }
			    }
			}
			if(logger.isDebugEnabled()){
				logger.debug("结束特殊号码路由");
			}
			
			return false;
		} catch (Exception e) {
			if (logger.isErrorEnabled()) {
				logger.error("特殊号码路由异常", e);
			}
			return false;
		}
	}

	private boolean isMatch(Object object) {
		if (object instanceof MtpFilterObject) {
			return true;
		} else {
			return false;
		}
	}
}
