// Stand-in for db4o's ObjectSet, which no registry serves: the objects that a query found.
package com.db4o;

import java.util.Iterator;
import java.util.List;

public class ObjectSet {
	private final Iterator<Object> found;

	ObjectSet(List<Object> found) {
		this.found = found.iterator();
	}

	public boolean hasNext() {
		return found.hasNext();
	}

	public Object next() {
		return found.next();
	}
}
