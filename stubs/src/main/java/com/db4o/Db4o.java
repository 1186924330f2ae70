// Stand-in for db4o's Db4o, which no registry serves: hands out the settings and opens a store kept in a file.
package com.db4o;

import com.db4o.config.Configuration;

public class Db4o {
	private static final Configuration configuration = new Configuration();

	public static Configuration configure() {
		return configuration;
	}

	public static ObjectContainer openFile(String fileName) {
		return new ObjectContainer(fileName);
	}
}
