/*
 * Merges successful submits that share a module id into fewer submits that carry comma-joined
 * mobiles. setGroupList buckets the list by the value proc() returns and reads each bucket's
 * maximum group size from the gateway configuration. It then builds clones that each hold up to
 * that many mobiles and swaps the new list into the filter object. The success list is replaced
 * only after every bucket is built, so an exception leaves it unchanged.
 */
package com.project.mtprocess.filter;

import com.lxt2.base.persist.Submit;
import com.lxt2.gateway.parse.GatewayXmlParser;
import com.lxt2.mtprocess.MtpFilterObject;
import com.lxt2.protocol.cbip10.MsgFmtUtil;
import com.techcenter.util.chain.ISimpleFilter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 包处理类。
 */
public class ProjectSubmitGroupFilter implements ISimpleFilter {
    private static final Logger logger = LoggerFactory
            .getLogger(ProjectSubmitGroupFilter.class);
    private GatewayXmlParser gatewayConfig;

    public ProjectSubmitGroupFilter() {
    }

    @Override
    public boolean dealObject(Object object) {
        if (!isMatch(object)) {
            return false;
        }
        try {
            if (logger.isDebugEnabled()) {
                logger.debug("开始路由组包");
            }

            MtpFilterObject filterObject = (MtpFilterObject) object;

            List<Submit> succList = filterObject.getSuccSubmitList();
            // An empty list is the only case that returns true. A single submit needs no merging
            // and is passed through without cloning.
            if (succList.size() == 0) {
                return true;
            } else if (succList.size() == 1) {
                return false;
            }
            setGroupList(filterObject, succList);

            if (logger.isDebugEnabled()) {
                logger.debug("结束路由组包");
            }
            return false;
        } catch (Exception e) {
            if (logger.isErrorEnabled()) {
                logger.error(e.getMessage(), e);
            }
            return false;
        }
    }

    /**
     * 组包
     */
    private void setGroupList(MtpFilterObject filterObject, List<Submit> succList)
            throws CloneNotSupportedException {
        // HashMap iteration sets the order of buckets in the result, so submits of different
        // modules may be reordered; inside a bucket the input order is kept.
        Map<Short, List<Submit>> gateWaySubmitMap = new HashMap<Short, List<Submit>>();
        Map<Short, Integer> gateWayMaxGroupNum = new HashMap<Short, Integer>();
        // 区分网关
        for (Submit submit : succList) {
            List<Submit> list = gateWaySubmitMap.get(submit.proc());
            if (null == list) {
                list = new ArrayList<Submit>();
                // The configuration is looked up once per new module id. If this chain throws,
                // dealObject logs it and returns false with the list unchanged.
                gateWayMaxGroupNum.put(submit.proc(), gatewayConfig.getEntity(
                        submit.proc()).getOperatorConfig()
                        .getNumGroupMemberMax());
                gateWaySubmitMap.put(submit.proc(), list);
            }
            list.add(submit);
        }
        List<Submit> resultList = new ArrayList<Submit>();
        for (Short moduleId : gateWayMaxGroupNum.keySet()) {
            // 网关相同的一组提交
            List<Submit> tempList = new ArrayList<Submit>();
            List<Submit> list = gateWaySubmitMap.get(moduleId);
            Integer maxNum = gateWayMaxGroupNum.get(moduleId);
            int count = 0;
            Submit tempSubmit = null;
            // With a maximum of one, the original submits are kept as they are and not cloned.
            if (maxNum == 1) {
                tempList.addAll(list);
            } else {
                for (Submit submit : list) {
                    // Submits whose message format is individual MMS are each cloned alone and do
                    // not advance count.
                    if (MsgFmtUtil.isInvidualMms(submit.getMsgFmt())) {
                        tempList.add((Submit) submit.clone());
                        continue;
                    }
                    // A new clone starts on the first mergeable submit and whenever count % maxNum
                    // is 1. With maxNum 3, counts 1 and 4 start clones and counts 2, 3 and 5 are
                    // appended, giving groups of three. A maxNum of 0 throws ArithmeticException
                    // on the second mergeable submit.
                    if(++count==1||count%maxNum==1){
                        tempSubmit = (Submit) submit.clone();
                        tempList.add(tempSubmit);
                        continue;
                    }else{
                        // Only the mobile string of an appended submit survives: a clone holding
                        // mobile a, joined by one holding b, becomes a,b. The appended submit's
                        // other fields are dropped.
                        tempSubmit.setMobile(
                                tempSubmit.getMobileAll()
                                + "," + submit.getMobileAll());
                        continue;
                    }
                }
            }
            resultList.addAll(tempList);
            if (logger.isInfoEnabled()) {
                logger.info("gateWayId:" + moduleId + ",maxNum:" + maxNum
                        + ",组包数量:[" + tempList.size() + "]");
            }
        }
        filterObject.setSuccSubmitList(resultList);
    }

    private boolean isMatch(Object object) {
        return object instanceof MtpFilterObject;
    }

    /**
     * @param gatewayConfig
     *            the gatewayConfig to set
     */
    public void setGatewayConfig(GatewayXmlParser gatewayConfig) {
        this.gatewayConfig = gatewayConfig;
    }

}
