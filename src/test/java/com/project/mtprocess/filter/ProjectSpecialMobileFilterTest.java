/*
 * Exercises the special-number filter on its own, with a one-service route table and three mapped
 * numbers. Only a number whose mapped value is an existing service id is expected to get that
 * service's strategy written in and to be marked as routed. A non-numeric value, an unknown id and
 * an unmapped number leave their submits as they were. dealObject returns false in every case
 * checked, including an empty list.
 */
package com.project.mtprocess.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lxt2.base.persist.Submit;
import com.lxt2.mtprocess.MtpFilterObject;
import com.lxt2.mtprocess.router.AStrategy;
import com.lxt2.mtprocess.router.ServiceIdEntity;
import com.lxt2.mtprocess.router.SubmitRouter;
import com.lxt2.mtprocess.specialmobile.SpecialMobileConfig;

import org.junit.Before;
import org.junit.Test;

public class ProjectSpecialMobileFilterTest {
	private final ProjectSpecialMobileFilter filter = new ProjectSpecialMobileFilter();
	private final MtpFilterObject filterObject = new MtpFilterObject();

	@Before
	public void setUp() {
		SubmitRouter submitRouter = new SubmitRouter(true);
		// The expected result shows gateway id 1025 as gateway 25, and long code "01" put in front
		// of the submit's own "9", giving 019.
		submitRouter.addService(100, new ServiceIdEntity(new AStrategy(7, 1025, "10658", 2, 100, "01", 3)));
		SpecialMobileConfig specialMobileConfig = new SpecialMobileConfig();
		specialMobileConfig.getSpecialMobileMap().put("13800000000", "100");
		// Neither "abc" nor "999" leads to a service: the first is not a number and the second has
		// no entry.
		specialMobileConfig.getSpecialMobileMap().put("13800000001", "abc");
		specialMobileConfig.getSpecialMobileMap().put("13800000002", "999");
		filter.setSubmitRouter(submitRouter);
		filter.setSpecialMobileConfig(specialMobileConfig);
	}

	private static Submit submit(String mobile) {
		Submit submit = new Submit();
		submit.setMobile(mobile);
		return submit;
	}

	@Test
	public void specialNumberGetsItsServiceStrategyAndOthersStayAsTheyWere() {
		Submit nonNumeric = submit("13800000001");
		Submit special = submit("13800000000");
		special.setLongCode("9");
		Submit unknown = submit("13800000002");
		Submit ordinary = submit("13900000000");
		filterObject.getSuccSubmitList().add(nonNumeric);
		filterObject.getSuccSubmitList().add(special);
		filterObject.getSuccSubmitList().add(unknown);
		filterObject.getSuccSubmitList().add(ordinary);

		assertFalse(filter.dealObject(filterObject));
		// Operator, province and city stay 0, so this filter is not expected to look the number up
		// by prefix or segment.
		assertEquals("mobile=13800000000 module=3 gateway=25 svcId=7 serviceCode=10658 feeType=2"
				+ " feeValue=100 longCode=019 operator=0 product=0 province=0 city=0 msgFmt=0",
				special.toString());
		assertTrue(special.isRoute());
		for (Submit untouched : new Submit[] { nonNumeric, unknown, ordinary }) {
			assertFalse(untouched.isRoute());
			// A fresh submit with the same numbers gives the all-default string, so any field the
			// filter had touched would show up here.
			assertEquals(submit(untouched.getMobileAll()).toString(), untouched.toString());
		}
	}

	@Test
	public void emptyListReturnsFalse() {
		assertFalse(filter.dealObject(filterObject));
	}
}
