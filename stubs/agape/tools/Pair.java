/*
 * Stand-in for the Pair class of the agape.tools library, which no registry serves: only what
 * mc.Node uses, a pair whose equality is that of both its fields.
 */
package agape.tools;

import java.util.Objects;

public class Pair<A, B> {

	public A fst;
	public B snd;

	public Pair(A fst, B snd) {
		this.fst = fst;
		this.snd = snd;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof Pair))
			return false;
		Pair<?, ?> p = (Pair<?, ?>) o;
		return Objects.equals(fst, p.fst) && Objects.equals(snd, p.snd);
	}

	@Override
	public int hashCode() {
		return Objects.hash(fst, snd);
	}
}
