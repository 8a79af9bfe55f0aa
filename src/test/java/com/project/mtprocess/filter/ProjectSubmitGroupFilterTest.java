/*
 * Exercises the grouping filter with limits of 3 for modules 1 and 2 and 1 for module 3. Submits
 * of one module are expected to merge into packets of up to that many numbers, and an
 * individual-MMS submit to travel alone. A list with nothing to merge is expected to stay the same
 * object.
 */
package com.project.mtprocess.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.lxt2.base.persist.Submit;
import com.lxt2.gateway.parse.GatewayXmlParser;
import com.lxt2.mtprocess.MtpFilterObject;
import com.lxt2.protocol.cbip10.MsgFmtUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class ProjectSubmitGroupFilterTest {
	private final ProjectSubmitGroupFilter filter = new ProjectSubmitGroupFilter();
	private final MtpFilterObject filterObject = new MtpFilterObject();

	@Before
	public void setUp() {
		GatewayXmlParser gatewayConfig = new GatewayXmlParser();
		gatewayConfig.put((short) 1, 3);
		gatewayConfig.put((short) 2, 3);
		gatewayConfig.put((short) 3, 1);
		filter.setGatewayConfig(gatewayConfig);
	}

	private Submit add(String mobile, int moduleId) {
		Submit submit = new Submit();
		submit.setMobile(mobile);
		submit.proc((short) moduleId);
		filterObject.getSuccSubmitList().add(submit);
		return submit;
	}

	@Test
	public void submitsAreGroupedPerModuleUpToItsLimitAndIndividualMmsGoesAlone() {
		Submit first = add("a", 1);
		add("b", 1);
		add("m", 1).setMsgFmt(MsgFmtUtil.INDIVIDUAL_MMS);
		add("c", 1);
		add("d", 1);
		add("e", 1);
		add("f", 2);
		add("g", 2);

		assertFalse(filter.dealObject(filterObject));
		List<String> packets = new ArrayList<String>();
		for (Submit packet : filterObject.getSuccSubmitList()) {
			packets.add(packet.getMobileAll());
		}
		Collections.sort(packets);
		assertEquals(Arrays.asList("a,b,c", "d,e", "f,g", "m"), packets);
		// The first submit still holds only "a", so the packets are new objects and the originals
		// are left unchanged.
		assertEquals("a", first.getMobileAll());
	}

	@Test
	public void limitOfOnePassesTheOriginalsThrough() {
		Submit first = add("a", 3);
		Submit second = add("b", 3);

		filter.dealObject(filterObject);
		assertEquals(Arrays.asList(first, second), filterObject.getSuccSubmitList());
	}

	@Test
	public void emptySingleAndUnknownModuleListsAreLeftAsTheyWere() {
		// An empty list returns true, which would stop the chain. A single submit, and a submit in
		// module 9 which has no gateway entry, both return false and keep the list as it was.
		assertTrue(filter.dealObject(filterObject));
		List<Submit> list = filterObject.getSuccSubmitList();
		add("a", 1);
		assertFalse(filter.dealObject(filterObject));
		assertSame(list, filterObject.getSuccSubmitList());
		add("b", 9);
		assertFalse(filter.dealObject(filterObject));
		assertSame(list, filterObject.getSuccSubmitList());
		assertEquals(2, list.size());
	}
}
