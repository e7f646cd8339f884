package com.garlevel.runner.util;

import java.io.InputStream;

/**
 * Something that reads its own fields from a level stream.
 */
public interface CustomSerilizable {

	void deserilize(InputStream bis) throws Exception;
}
