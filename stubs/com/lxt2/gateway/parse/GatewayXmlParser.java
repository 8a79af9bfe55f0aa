package com.lxt2.gateway.parse;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the host framework's gateway settings: one entry per module, filled through put
 * instead of read from the gateway XML.
 */
public class GatewayXmlParser implements IGatewayXmlParser {
	private final Map<Short, GatewayEntity> entities = new HashMap<Short, GatewayEntity>();

	public void put(short moduleId, int numGroupMemberMax) {
		entities.put(moduleId, new GatewayEntity(new GatewayEntity.OperatorConfig(numGroupMemberMax)));
	}

	/** The module's gateway entry, or null for a module that it does not hold. */
	@Override
	public GatewayEntity getEntity(short moduleId) {
		return entities.get(moduleId);
	}
}
