package com.lxt2.gateway.parse;

/**
 * Stand-in for the host framework's gateway entry of one module, with its operator settings.
 */
public class GatewayEntity {
	private final OperatorConfig operatorConfig;

	public GatewayEntity(OperatorConfig operatorConfig) {
		this.operatorConfig = operatorConfig;
	}

	public OperatorConfig getOperatorConfig() {
		return operatorConfig;
	}

	/** How many numbers one packet to the gateway may hold. */
	public static class OperatorConfig {
		private final int numGroupMemberMax;

		public OperatorConfig(int numGroupMemberMax) {
			this.numGroupMemberMax = numGroupMemberMax;
		}

		public int getNumGroupMemberMax() {
			return numGroupMemberMax;
		}
	}
}
