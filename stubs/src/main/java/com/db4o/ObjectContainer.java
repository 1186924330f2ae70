// Stand-in for db4o's ObjectContainer, which no registry serves: holds the objects in memory,
// reads and writes their fields by reflection, and keeps them in its file from one commit to the next.
package com.db4o;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ObjectContainer {
	private final File file;
	private List<Object> objects;

	ObjectContainer(String fileName) {
		file = new File(fileName);
		rollback();
	}

	private static Field[] fields(Class clazz) {
		Field[] fields = clazz.getDeclaredFields();
		for (Field field : fields) {
			field.setAccessible(true);
		}
		return fields;
	}

	private static Object defaultValue(Class type) {
		return type.isPrimitive() ? Array.get(Array.newInstance(type, 1), 0) : null;
	}

	private static boolean matches(Object example, Field[] fields, Object stored) {
		try {
			for (Field field : fields) {
				Object value = field.get(example);
				if (null != value && !value.equals(defaultValue(field.getType())) && !value.equals(field.get(stored))) {
					return false;
				}
			}
			return true;
		}
		catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}

	public ObjectSet get(Object example) {
		List<Object> found = new ArrayList<Object>();
		Field[] fields = fields(example.getClass());
		for (Object stored : objects) {
			if (stored.getClass() == example.getClass() && matches(example, fields, stored)) {
				found.add(stored);
			}
		}
		return new ObjectSet(found);
	}

	public void set(Object object) {
		if (objects.stream().noneMatch(stored -> stored == object)) {
			objects.add(object);
		}
	}

	public void delete(Object object) {
		objects.removeIf(stored -> stored == object);
	}

	public void commit() {
		try {
			ArrayList<Object[]> records = new ArrayList<Object[]>();
			for (Object object : objects) {
				HashMap<String, Object> values = new HashMap<String, Object>();
				// Only fields declared on the object's own class are saved, unlike db4o, which
				// also stores inherited fields. Every saved value must also be Java-serializable
				// here, which db4o does not need.
				for (Field field : fields(object.getClass())) {
					values.put(field.getName(), field.get(object));
				}
				records.add(new Object[] { object.getClass().getName(), values });
			}
			try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
				out.writeObject(records);
			}
		}
		catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}

	/**
	 * Unlike db4o, which leaves objects in memory as they are, this rebuilds every object from the
	 * file. References taken earlier then no longer match set or delete.
	 */
	public void rollback() {
		objects = new ArrayList<Object>();
		if (!file.exists()) {
			return;
		}
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
			for (Object[] record : (List<Object[]>)in.readObject()) {
				Constructor constructor = Class.forName((String)record[0]).getDeclaredConstructors()[0];
				Class[] types = constructor.getParameterTypes();
				Object[] args = new Object[types.length];
				for (int i = 0; i < types.length; i++) {
					args[i] = defaultValue(types[i]);
				}
				constructor.setAccessible(true);
				Object object = constructor.newInstance(args);
				Map<String, Object> values = (Map<String, Object>)record[1];
				for (Field field : fields(object.getClass())) {
					field.set(object, values.get(field.getName()));
				}
				objects.add(object);
			}
		}
		catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}
}
