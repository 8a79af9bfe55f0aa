package com.lxt2.gateway.parse;

/**
 * Stand-in for the host framework's gateway settings, handed to the filters by the host.
 */
public interface IGatewayXmlParser {
	GatewayEntity getEntity(short moduleId);
}
