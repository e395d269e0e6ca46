/*
 * Pairs two string multisets as one puzzle state and prints them joined by " || ".
 */
package mc;

import agape.tools.Pair;

import com.google.common.collect.Multiset;

public class Node extends Pair<Multiset<String>, Multiset<String>> {

	public Node(Multiset<String> g, Multiset<String> d) {
		super(g, d);
	}

	@Override
	public String toString() {
		return fst + " || " + snd;
	}

}
