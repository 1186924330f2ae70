// Stand-in for db4o's ObjectClass, which no registry serves: plain settings of one class; the stand-in store keeps each object whole, so they change nothing.
package com.db4o.config;

public class ObjectClass {
	private boolean cascadeOnActivate;
	private boolean cascadeOnDelete;
	private boolean cascadeOnUpdate;

	public void cascadeOnActivate(boolean flag) {
		cascadeOnActivate = flag;
	}

	public void cascadeOnDelete(boolean flag) {
		cascadeOnDelete = flag;
	}

	public void cascadeOnUpdate(boolean flag) {
		cascadeOnUpdate = flag;
	}
}
