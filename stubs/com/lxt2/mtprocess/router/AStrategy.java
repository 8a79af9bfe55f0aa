package com.lxt2.mtprocess.router;

/**
 * Stand-in for the host framework's route strategy: the values that a route writes into a
 * submit.
 */
public class AStrategy {
	private final int svcId;
	private final int gatewayId;
	private final String serviceCode;
	private final int feeType;
	private final int feeValue;
	private final String longCode;
	private final int moduleId;

	public AStrategy(int svcId, int gatewayId, String serviceCode, int feeType, int feeValue,
			String longCode, int moduleId) {
		this.svcId = svcId;
		this.gatewayId = gatewayId;
		this.serviceCode = serviceCode;
		this.feeType = feeType;
		this.feeValue = feeValue;
		this.longCode = longCode;
		this.moduleId = moduleId;
	}

	public int getSvcId() {
		return svcId;
	}

	public int getGatewayId() {
		return gatewayId;
	}

	public String getServiceCode() {
		return serviceCode;
	}

	public int getFeeType() {
		return feeType;
	}

	public int getFeeValue() {
		return feeValue;
	}

	public String getLongCode() {
		return longCode;
	}

	public int getModuleId() {
		return moduleId;
	}
}
