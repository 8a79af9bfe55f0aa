package com.lxt2.mtprocess;

import com.lxt2.base.persist.Submit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the host framework's object that runs through the filter chain: the submits that
 * are still on their way, and the failed ones with their codes.
 */
public class MtpFilterObject {
	private List<Submit> succSubmitList = new ArrayList<Submit>();
	private final Map<Submit, Integer> failSubmitMap = new HashMap<Submit, Integer>();

	public List<Submit> getSuccSubmitList() {
		return succSubmitList;
	}

	public void setSuccSubmitList(List<Submit> succSubmitList) {
		this.succSubmitList = succSubmitList;
	}

	public Map<Submit, Integer> getFailSubmitMap() {
		return failSubmitMap;
	}
}
