package com.lxt2.base.persist;

/**
 * Stand-in for the host framework's submit (one message to one or more numbers), with the
 * fields that the filters read and write.
 */
public class Submit implements Cloneable {
	private String[] mobile = new String[0];
	private byte operatorID;
	private int productID;
	private byte gatewayID;
	private short serviceCodeID;
	private String serviceCode;
	private byte feeType;
	private int feeValue;
	private String longCode = "";
	private byte provinceID;
	private byte cityID;
	private byte msgFmt;
	private short moduleId;
	private boolean route;

	public String[] getMobile() {
		return mobile;
	}

	/** Takes a comma-separated list of numbers. */
	public void setMobile(String mobiles) {
		this.mobile = mobiles.split(",");
	}

	public String getMobileAll() {
		return String.join(",", mobile);
	}

	/** Writes the module id of the route into the submit. */
	public void proc(short moduleId) {
		this.moduleId = moduleId;
		this.route = true;
	}

	public short proc() {
		return moduleId;
	}

	public boolean isRoute() {
		return route;
	}

	public byte getOperatorID() {
		return operatorID;
	}

	public void setOperatorID(byte operatorID) {
		this.operatorID = operatorID;
	}

	public int getProductID() {
		return productID;
	}

	public void setProductID(int productID) {
		this.productID = productID;
	}

	public byte getGatewayID() {
		return gatewayID;
	}

	public void setGatewayID(byte gatewayID) {
		this.gatewayID = gatewayID;
	}

	public void setServiceCodeID(short serviceCodeID) {
		this.serviceCodeID = serviceCodeID;
	}

	public void setServiceCode(String serviceCode) {
		this.serviceCode = serviceCode;
	}

	public void setFeeType(byte feeType) {
		this.feeType = feeType;
	}

	public void setFeeValue(int feeValue) {
		this.feeValue = feeValue;
	}

	public String getLongCode() {
		return longCode;
	}

	public void setLongCode(String longCode) {
		this.longCode = longCode;
	}

	public void setProvinceID(byte provinceID) {
		this.provinceID = provinceID;
	}

	public void setCityID(byte cityID) {
		this.cityID = cityID;
	}

	public byte getMsgFmt() {
		return msgFmt;
	}

	public void setMsgFmt(byte msgFmt) {
		this.msgFmt = msgFmt;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	@Override
	public String toString() {
		return "mobile=" + getMobileAll() + " module=" + moduleId + " gateway=" + gatewayID
				+ " svcId=" + serviceCodeID + " serviceCode=" + serviceCode + " feeType=" + feeType
				+ " feeValue=" + feeValue + " longCode=" + longCode + " operator=" + operatorID
				+ " product=" + productID + " province=" + provinceID + " city=" + cityID
				+ " msgFmt=" + msgFmt;
	}
}
