// Stand-in for db4o's Configuration, which no registry serves: the settings of each stored class.
package com.db4o.config;

import java.util.HashMap;
import java.util.Map;

public class Configuration {
	private final Map<Class, ObjectClass> objectClasses = new HashMap<Class, ObjectClass>();

	public ObjectClass objectClass(Class clazz) {
		if (!objectClasses.containsKey(clazz)) {
			objectClasses.put(clazz, new ObjectClass());
		}
		return objectClasses.get(clazz);
	}
}
