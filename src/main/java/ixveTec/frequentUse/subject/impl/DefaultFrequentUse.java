/*
 * Keeps per-user usage counts for items in a db4o file and answers most-used queries. Each method
 * gets the lazily opened container and queries by example with a Data template. It then either
 * bumps or stores a count, deletes matches, or sorts them. Writes commit per call and roll back on
 * failure.
 */
package ixveTec.frequentUse.subject.impl;

import com.db4o.Db4o;
import com.db4o.ObjectContainer;
import com.db4o.ObjectSet;
import com.db4o.config.ObjectClass;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import ixveTec.frequentUse.subject.FrequentUse;

public class DefaultFrequentUse extends FrequentUse {
	private ObjectContainer frequentUse;

	private static class Data {
		private String whoUse;
		private String item;
		private int useful;

		public Data(String whoUse, String item, int useful) {
			this.whoUse = whoUse;
			this.item = item;
			this.useful = useful;
		}

		public String getWhoUse() {
			return whoUse;
		}

		public void setWhoUse(String whoUse) {
			this.whoUse = whoUse;
		}

		public String getItem() {
			return item;
		}

		public void setItem(String item) {
			this.item = item;
		}

		public int getUseful() {
			return useful;
		}

		public void setUseful(int useful) {
			this.useful = useful;
		}
	}

	private ObjectContainer getObjectContainer() {
		if (null == frequentUse) {
			// Class configuration is set before openFile so the cascade settings apply to the
			// container opened below; the file path is relative to the working directory.
			ObjectClass oc = Db4o.configure().objectClass(Data.class);

			oc.cascadeOnActivate(true);
			oc.cascadeOnDelete(true);
			oc.cascadeOnUpdate(true);

			frequentUse = Db4o.openFile("frequentUse.yap");
		}
		return frequentUse;
	}

	@Override
	public void addUseful(String whoUse, String item) {
		ObjectContainer useDb = getObjectContainer();
		Data insData = new Data(whoUse, item, 0);
		// In db4o query-by-example, template fields left at null or 0 are ignored, so this matches
		// the same user and item at any count.
		ObjectSet result = useDb.get(insData);
		try {
			if (result.hasNext()) {
				Data found = (Data)result.next();
				// A first add stores count 0, so an item added three times ends with count 2.
				found.setUseful(found.getUseful() + 1);
				useDb.set(found);
				useDb.commit();
			}
			else {
				useDb.set(insData);
				useDb.commit();
			}
		}
		catch (Exception e) {
			useDb.rollback();
			throw new RuntimeException(e);
		}
	}

	@Override
	public void clearUp(String whoUse) {
		ObjectContainer useDb = getObjectContainer();
		// With item null, the template matches every record of this user.
		Data example = new Data(whoUse, null, 0);
		ObjectSet result = useDb.get(example);
		try {
			while (result.hasNext()) {
				Data found = (Data)result.next();
				useDb.delete(found);
			}
			useDb.commit();
		}
		catch (Exception e) {
			useDb.rollback();
			throw new RuntimeException(e);
		}
	}

	@Override
	public List<String> getFirstUseful(String whoUse, int limit) {
		ObjectContainer useDb = getObjectContainer();
		Data example = new Data(whoUse, null, 0);
		ObjectSet result = useDb.get(example);
		try {
			List<Data> dataToSort = new ArrayList<Data>();
			while (result.hasNext()) {
				Data found = (Data)result.next();
				dataToSort.add(found);
			}

			Collections.sort(dataToSort, new Comparator<Data>() {
				@Override
				public int compare(Data data1, Data data2) {
					// Sorts by higher count first: counts 5 and 2 give 2 - 5 = -3, placing the 5
					// first; equal counts fall back to case-insensitive item order.
					int useful = data2.getUseful() - data1.getUseful();
					if (useful == 0) {
						return data1.getItem().compareToIgnoreCase(data2.getItem());
					}
					else {
						return useful;
					}
				}
			});

			List<String> retval = new ArrayList<String>();
			int n = dataToSort.size();
			// A limit of zero or less returns an empty list; fewer records than the limit returns
			// them all.
			for (int i = 0; i < n && i < limit; i++) {
				Data data = dataToSort.get(i);
				retval.add(data.getItem());
			}
			return retval;
		}
		catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
