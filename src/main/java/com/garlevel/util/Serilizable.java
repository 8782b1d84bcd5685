/*
 * Contract for objects that turn themselves into bytes and read back from a stream.
 */
package com.garlevel.util;

import java.io.ByteArrayInputStream;

public interface Serilizable {
	byte[] serialize() throws Exception;

	ByteArrayInputStream deserialize(ByteArrayInputStream dataStream) throws Exception;

	int getClassCode();
}
