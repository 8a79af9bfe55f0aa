package com.lxt2.mtprocess.router;

/**
 * Stand-in for the host framework's service id entry: the strategy of one service id.
 */
public class ServiceIdEntity {
	private final AStrategy baseStrategy;

	public ServiceIdEntity(AStrategy baseStrategy) {
		this.baseStrategy = baseStrategy;
	}

	public AStrategy getBaseStrategy() {
		return baseStrategy;
	}
}
