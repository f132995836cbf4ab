/*
 * Checks that jniGetSimOperator reports the operator for each SIM code set: 46001 gives
 * CHINA_UNIT, 46003 gives CHINA_NET, and 46011 gives CHINA_MOBILE.
 */
package com.solmedex.plant.dcn;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SimOperatorTest extends AppTestCase{

	@Test
	public void tellsTheGameTheOperator() throws Exception{
		setSimOperator("46001");
		assertEquals(PaySdk.CHINA_UNIT, PaySdk.jniGetSimOperator());
		setSimOperator("46003");
		assertEquals(PaySdk.CHINA_NET, PaySdk.jniGetSimOperator());
		setSimOperator("46011");
		assertEquals(PaySdk.CHINA_MOBILE, PaySdk.jniGetSimOperator());
	}
}
