/*
 * Lazily creates one shared instance of the subclass named by FrequentUse.impl, a key read from a
 * properties resource that is loaded into the JVM-wide system properties; later calls return the
 * cached instance.
 */
package ixveTec.frequentUse.subject;

import java.io.InputStream;

public abstract class FrequentUse implements IFrequentUse {
	private static FrequentUse service;

	private static void loadProperties() {
		try {
			Class clazz = FrequentUse.class;
			// Builds an absolute classpath path, e.g.
			// "/ixveTec/frequentUse/subject/FrequentUse.properties", placed beside this class.
			String res = '/' + clazz.getName().replace('.', '/') + ".properties";
			InputStream propStream = clazz.getResourceAsStream(res);

			if (null == propStream) {
				throw new RuntimeException(res + " missing");
			}
			System.getProperties().load(propStream);
		}
		catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}

	public static FrequentUse haveIt() {
		if (null == service) {
			try {
				loadProperties();

				String strClass = System.getProperty("FrequentUse.impl");
				assert null != strClass;
				service = (FrequentUse)Class.forName(strClass).newInstance();
			}
			catch (Exception ex) {
				throw new RuntimeException(ex);
			}
		}
		return service;
	}
}
