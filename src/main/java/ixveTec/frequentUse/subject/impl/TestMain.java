/*
 * Records one use each of four items for USER2, then prints up to five of that user's items in
 * ranked order. Counts persist in the file, so each run raises all four equally and ties print
 * alphabetically.
 */
package ixveTec.frequentUse.subject.impl;

import java.util.List;

import ixveTec.frequentUse.subject.FrequentUse;

public class TestMain {
	public static void main(String[] args) {
		FrequentUse.haveIt().addUseful("USER2", "ITEM6");
		FrequentUse.haveIt().addUseful("USER2", "ITEM7");
		FrequentUse.haveIt().addUseful("USER2", "ITEM8");
		FrequentUse.haveIt().addUseful("USER2", "ITEM9");
		List<String> firstUsefulList = FrequentUse.haveIt().getFirstUseful("USER2", 5);
		for (String name : firstUsefulList) {
			System.out.println(name);
		}	
	}
}
