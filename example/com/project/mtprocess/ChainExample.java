/*
 * Builds small in-memory tables of number prefixes, number segments, routes, one service id, one
 * special number and per-module packet limits, and hands them to the special-number, routing and
 * grouping filters. Then it runs one MtpFilterObject through those filters in list order, stopping
 * at the first dealObject that returns true. Finally it prints whatever the filters left in the
 * success list as "sent" lines, and the fail map as "failed" lines with their codes.
 */
package com.project.mtprocess;

import com.lxt2.base.persist.Submit;
import com.lxt2.gateway.parse.GatewayXmlParser;
import com.lxt2.mtprocess.MtpFilterObject;
import com.lxt2.mtprocess.phase.StandardList;
import com.lxt2.mtprocess.router.AStrategy;
import com.lxt2.mtprocess.router.ASubmitRouterEntity;
import com.lxt2.mtprocess.router.ServiceIdEntity;
import com.lxt2.mtprocess.router.SubmitRouter;
import com.lxt2.mtprocess.specialmobile.SpecialMobileConfig;
import com.lxt2.mtprocess.strategy.StrategyContext;
import com.project.mtprocess.filter.ProjectSpecialMobileFilter;
import com.project.mtprocess.filter.ProjectSubmitGroupFilter;
import com.project.mtprocess.filter.ProjectSubmitRouterFilter;
import com.standardsm.phasenew.MobileValidator;
import com.techcenter.util.chain.ISimpleFilter;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Does the host's part: fills the stand-ins from stubs/ with a small table, wires the three
 * filters and runs the submits given as arguments through them. One argument is one submit,
 * written numbers[:productId], the numbers comma-separated, product 1 where it is left out.
 */
public class ChainExample {
	public static void main(String[] args) {
		MobileValidator mobileValidator = new MobileValidator();
		mobileValidator.put("138", 1);
		mobileValidator.put("133", 3);
		StandardList phoneInfoList = new StandardList();
		// Only numbers starting 1380010 have a known province (10), so 13800100001 takes the
		// province-10 route and 13899900001 falls back to the province-1 route.
		phoneInfoList.put("1380010", 10);
		SubmitRouter submitRouter = new SubmitRouter(true);
		// The key is operator 1, product 1, province 10. ChainExampleTest expects gateway id 1025
		// to be printed as gateway=25.
		submitRouter.addRoute(new ASubmitRouterEntity(new AStrategy(11, 1025, "10651", 1, 0, "10", 1)), 1, 1, 10);
		// This route has the same module 1 as the one above, so a fallback number can share a
		// packet with province-10 numbers. The test expects 13899900001 merged under gateway 25
		// and 13899900002 alone with gateway 12.
		submitRouter.addRoute(new ASubmitRouterEntity(new AStrategy(12, 12, "10652", 1, 0, "20", 1)), 1, 1, 1);
		submitRouter.addRoute(new ASubmitRouterEntity(new AStrategy(14, 14, "10654", 2, 10, "40", 2)), 4, 1, 1);
		submitRouter.addService(100, new ServiceIdEntity(new AStrategy(100, 30, "10600", 3, 100, "99", 3)));
		SpecialMobileConfig specialMobileConfig = new SpecialMobileConfig();
		specialMobileConfig.getSpecialMobileMap().put("13800000000", "100");
		GatewayXmlParser gatewayXmlParser = new GatewayXmlParser();
		// Module 1 packs up to 3 numbers per packet; modules 2 and 3 take one per packet.
		gatewayXmlParser.put((short) 1, 3);
		gatewayXmlParser.put((short) 2, 1);
		gatewayXmlParser.put((short) 3, 1);

		ProjectSpecialMobileFilter specialMobileFilter = new ProjectSpecialMobileFilter();
		specialMobileFilter.setSubmitRouter(submitRouter);
		specialMobileFilter.setSpecialMobileConfig(specialMobileConfig);
		specialMobileFilter.setGatewayXmlParser(gatewayXmlParser);
		ProjectSubmitRouterFilter routerFilter = new ProjectSubmitRouterFilter();
		routerFilter.setSubmitRouter(submitRouter);
		routerFilter.setMobileValidator(mobileValidator);
		routerFilter.setPhoneInfoList(phoneInfoList);
		routerFilter.setStrategyContext(new StrategyContext());
		ProjectSubmitGroupFilter groupFilter = new ProjectSubmitGroupFilter();
		groupFilter.setGatewayConfig(gatewayXmlParser);
		// The order matters. The special-number filter marks its submits as routed, and the
		// routing filter is expected to leave routed submits as they are. Grouping runs last so
		// that it sees the final module ids.
		List<ISimpleFilter> chain = Arrays.<ISimpleFilter>asList(specialMobileFilter, routerFilter, groupFilter);

		MtpFilterObject filterObject = new MtpFilterObject();
		for (String arg : args) {
			// Anything after a second colon is ignored, and a product that is not a number makes
			// Integer.parseInt throw, which ends main.
			String[] parts = arg.split(":");
			Submit submit = new Submit();
			submit.setMobile(parts[0]);
			submit.setProductID(parts.length > 1 ? Integer.parseInt(parts[1]) : 1);
			filterObject.getSuccSubmitList().add(submit);
		}
		for (ISimpleFilter filter : chain) {
			if (filter.dealObject(filterObject)) {
				break;
			}
		}
		// The success list is fetched again here, after the chain, so a list of packets that
		// grouping put into the object is the one that gets printed.
		for (Submit submit : filterObject.getSuccSubmitList()) {
			System.out.println("sent " + submit);
		}
		for (Map.Entry<Submit, Integer> failed : filterObject.getFailSubmitMap().entrySet()) {
			System.out.println("failed " + failed.getValue() + " " + failed.getKey());
		}
	}
}
