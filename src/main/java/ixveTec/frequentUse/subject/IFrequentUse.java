/*
 * Contract for recording, ranking and clearing a user's item uses.
 */
package ixveTec.frequentUse.subject;

import java.util.List;

public interface IFrequentUse {
	void addUseful(String whoUse, String item);
	List<String> getFirstUseful(String whoUse, int limit);
	void clearUp(String whoUse);
}
