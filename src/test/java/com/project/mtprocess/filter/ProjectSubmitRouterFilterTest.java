/*
 * Exercises the routing filter against small route tables. The operator comes from the number's
 * prefix unless the submit already has one, and the province from the number's first seven digits.
 * A province router is expected to try (operator, product, province), then province 1, then
 * operator 4; a plain router tries (operator, product), then operator 4. The strategy found fills
 * the submit, submits already routed are skipped, and submits with no route, no strategy or a
 * three-digit gateway id go to the fail map with -12.
 */
package com.project.mtprocess.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.lxt2.base.persist.Submit;
import com.lxt2.mtprocess.MtpFilterObject;
import com.lxt2.mtprocess.phase.StandardList;
import com.lxt2.mtprocess.router.AStrategy;
import com.lxt2.mtprocess.router.ASubmitRouterEntity;
import com.lxt2.mtprocess.router.SubmitRouter;
import com.lxt2.mtprocess.strategy.StrategyContext;
import com.standardsm.phasenew.MobileValidator;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;

import org.junit.Test;

public class ProjectSubmitRouterFilterTest {
	/**
	 * Module ids 1, 2 and 3 are all different, so each test can tell from proc() which route a
	 * submit took.
	 */
	private static final AStrategy OWN_PROVINCE = new AStrategy(11, 1025, "10651", 1, 5, "10", 1);
	private static final AStrategy PROVINCE_ONE = new AStrategy(12, 12, "10652", 1, 0, "20", 2);
	private static final AStrategy OPERATOR_FOUR = new AStrategy(14, 14, "10654", 2, 10, "40", 3);

	private final ProjectSubmitRouterFilter filter = new ProjectSubmitRouterFilter();
	private final MtpFilterObject filterObject = new MtpFilterObject();

	private void wire(SubmitRouter submitRouter) {
		MobileValidator mobileValidator = new MobileValidator();
		mobileValidator.put("138", 1);
		mobileValidator.put("133", 3);
		StandardList phoneInfoList = new StandardList();
		phoneInfoList.put("1380010", 10);
		filter.setSubmitRouter(submitRouter);
		filter.setMobileValidator(mobileValidator);
		filter.setPhoneInfoList(phoneInfoList);
		filter.setStrategyContext(new StrategyContext());
	}

	private Submit add(String mobile, int productId) {
		Submit submit = new Submit();
		submit.setMobile(mobile);
		submit.setProductID(productId);
		filterObject.getSuccSubmitList().add(submit);
		return submit;
	}

	@Test
	public void provinceRoutingFallsBackToProvinceOneThenOperatorFour() {
		SubmitRouter submitRouter = new SubmitRouter(true);
		submitRouter.addRoute(new ASubmitRouterEntity(OWN_PROVINCE), 1, 1, 10);
		submitRouter.addRoute(new ASubmitRouterEntity(PROVINCE_ONE), 1, 1, 1);
		submitRouter.addRoute(new ASubmitRouterEntity(OPERATOR_FOUR), 4, 1, 1);
		wire(submitRouter);
		Submit ownProvince = add("13800100001", 1);
		// Province, city and long code are set beforehand. The expected string shows province and
		// city reset to 0, and the route's long code "10" put in front of "9", giving 109.
		ownProvince.setProvinceID((byte) 5);
		ownProvince.setCityID((byte) 6);
		ownProvince.setLongCode("9");
		// 1389990 is not in the segment list, so this submit lands on the province-1 route: module
		// 2, gateway 12.
		Submit unknownProvince = add("13899900001", 1);
		Submit otherOperator = add("13300000001", 1);
		Submit operatorGiven = add("13800100002", 1);
		// The prefix 138 would give operator 1, but the operator 3 set here is expected to stay,
		// which sends the submit down the operator-4 route.
		operatorGiven.setOperatorID((byte) 3);
		Submit routed = add("13800100003", 1);
		// This submit is already routed, so it is expected to keep module 9 and gateway 0.
		routed.proc((short) 9);
		// The number is too short for a seven-digit segment, yet it is expected to take the
		// province-1 route rather than fail.
		Submit shortNumber = add("138", 1);

		assertFalse(filter.dealObject(filterObject));
		assertEquals("mobile=13800100001 module=1 gateway=25 svcId=11 serviceCode=10651 feeType=1"
				+ " feeValue=5 longCode=109 operator=1 product=1 province=0 city=0 msgFmt=0",
				ownProvince.toString());
		assertEquals(2, unknownProvince.proc());
		assertEquals(12, unknownProvince.getGatewayID());
		assertEquals(3, otherOperator.proc());
		assertEquals(3, operatorGiven.proc());
		assertEquals(3, operatorGiven.getOperatorID());
		assertEquals(9, routed.proc());
		assertEquals(0, routed.getGatewayID());
		assertEquals(2, shortNumber.proc());
		assertEquals(6, filterObject.getSuccSubmitList().size());
	}

	@Test
	public void plainRoutingFallsBackToOperatorFour() {
		// A plain router keys its routes by operator and product only.
		SubmitRouter submitRouter = new SubmitRouter(false);
		submitRouter.addRoute(new ASubmitRouterEntity(OWN_PROVINCE), 1, 1);
		submitRouter.addRoute(new ASubmitRouterEntity(OPERATOR_FOUR), 4, 1);
		wire(submitRouter);
		Submit ownOperator = add("13800100001", 1);
		Submit otherOperator = add("13300000001", 1);

		filter.dealObject(filterObject);
		assertEquals(1, ownOperator.proc());
		assertEquals(3, otherOperator.proc());
	}

	@Test
	public void noRouteOrNoStrategyMovesTheSubmitToTheFailMap() {
		SubmitRouter submitRouter = new SubmitRouter(true);
		submitRouter.addRoute(new ASubmitRouterEntity(OWN_PROVINCE), 1, 1, 10);
		// Product 3 reaches a route with no strategy, and product 4 a route whose gateway id 500
		// has three digits. Both are expected to fail with -12, like the product-2 submit that has
		// no route at all.
		submitRouter.addRoute(new ASubmitRouterEntity(null), 1, 3, 1);
		submitRouter.addRoute(new ASubmitRouterEntity(new AStrategy(13, 500, "1", 1, 0, "", 1)), 1, 4, 1);
		wire(submitRouter);
		Submit noRoute = add("13800100001", 2);
		Submit noStrategy = add("13899900001", 3);
		Submit threeDigitGateway = add("13899900002", 4);
		Submit routed = add("13800100002", 1);

		filter.dealObject(filterObject);
		assertEquals(Arrays.asList(routed), filterObject.getSuccSubmitList());
		assertEquals(3, filterObject.getFailSubmitMap().size());
		assertEquals(-12, (int) filterObject.getFailSubmitMap().get(noRoute));
		assertEquals(-12, (int) filterObject.getFailSubmitMap().get(noStrategy));
		assertEquals(-12, (int) filterObject.getFailSubmitMap().get(threeDigitGateway));
	}

	@Test
	public void mainPrintsTheSliceTakenOfLargeGatewayIds() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		try {
			ProjectSubmitRouterFilter.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		// Only the printed text is checked, with surrounding whitespace trimmed.
		assertEquals("34", printed.toString().trim());
	}
}
