package VelbeVan;

import edu.uci.ics.jung.graph.Graph;
import edu.uci.ics.jung.graph.util.Pair;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import org.apache.commons.collections15.Factory;

/**
 * Exact and approximate algorithms on JUNG graphs. They leave the graph they are given as it was:
 * they work on copies from the graph factory, and what they create comes from the vertex and edge
 * factories. Neighbours are taken in both directions, so a directed graph is read as undirected
 * by all but the feedback vertex set and circuit routines.
 */
public class Algos<V, E> {

	private Factory<E> edgeFactory;
	private Factory<V> vertexFactory;
	private Factory<Graph<V, E>> graphFactory;

	public void setEdgeFactoy(Factory<E> edgeFactory) {
		this.edgeFactory = edgeFactory;
	}

	public void setVertexFactoy(Factory<V> vertexFactory) {
		this.vertexFactory = vertexFactory;
	}

	public void setGraphFactoy(Factory<Graph<V, E>> graphFactory) {
		this.graphFactory = graphFactory;
	}

	/** A copy of g, from the graph factory, without the vertices of X and their edges. */
	Graph<V, E> without(Graph<V, E> g, Collection<V> X) {
		Graph<V, E> h = graphFactory.create();
		for (V v : g.getVertices())
			if (!X.contains(v))
				h.addVertex(v);
		for (E e : g.getEdges()) {
			Pair<V> p = g.getEndpoints(e);
			if (h.containsVertex(p.getFirst()) && h.containsVertex(p.getSecond()))
				h.addEdge(e, p.getFirst(), p.getSecond());
		}
		return h;
	}

	static <V, E> Set<V> closed(Graph<V, E> g, V v) {
		Set<V> N = new HashSet<V>(g.getNeighbors(v));
		N.add(v);
		return N;
	}

	/** N(C): the vertices outside C joined to C. */
	static <V, E> Set<V> neighbours(Graph<V, E> g, Set<V> C) {
		Set<V> N = new HashSet<V>();
		for (V v : C)
			N.addAll(g.getNeighbors(v));
		N.removeAll(C);
		return N;
	}

	/** The connected components of g - removed. */
	static <V, E> List<Set<V>> components(Graph<V, E> g, Set<V> removed) {
		List<Set<V>> comps = new ArrayList<Set<V>>();
		Set<V> seen = new HashSet<V>(removed);
		for (V s : g.getVertices()) {
			if (!seen.add(s))
				continue;
			Set<V> C = new HashSet<V>();
			Deque<V> todo = new ArrayDeque<V>();
			C.add(s);
			todo.add(s);
			while (!todo.isEmpty())
				for (V y : g.getNeighbors(todo.poll()))
					if (seen.add(y)) {
						C.add(y);
						todo.add(y);
					}
			comps.add(C);
		}
		return comps;
	}

	/** A vertex of maximum degree (sign 1) or of minimum degree (sign -1); null for no vertex. */
	static <V, E> V extremeDegree(Graph<V, E> g, int sign) {
		V v = null;
		for (V x : g.getVertices())
			if (v == null || sign * g.getNeighborCount(x) > sign * g.getNeighborCount(v))
				v = x;
		return v;
	}

	static <V> Set<V> larger(Set<V> a, Set<V> b) {
		return a.size() >= b.size() ? a : b;
	}

	/** V1: for each u in N[v], v of minimum degree, u goes in the set and the search goes on in g - N[u]. */
	public Set<V> MaximumIndependentSetMM(Graph<V, E> g, Set<V> A) {
		V v = extremeDegree(g, -1);
		if (v == null)
			return new HashSet<V>(A);
		Set<V> best = null;
		for (V u : closed(g, v)) {
			Set<V> Au = new HashSet<V>(A);
			Au.add(u);
			Set<V> R = MaximumIndependentSetMM(without(g, closed(g, u)), Au);
			best = best == null ? R : larger(best, R);
		}
		return best;
	}

	/** V2: v of maximum degree is left out, or taken with the answer in g - N[v]. */
	public Set<V> MaximumIndependentSetDegMaX(Graph<V, E> g) {
		V v = extremeDegree(g, 1);
		if (v == null || g.getNeighborCount(v) == 0)
			return new HashSet<V>(g.getVertices());
		Set<V> R = MaximumIndependentSetDegMaX(without(g, closed(g, v)));
		R.add(v);
		return larger(MaximumIndependentSetDegMaX(without(g, Collections.singleton(v))), R);
	}

	/** V3: Fomin, Grandoni and Kratsch (2009), measure and conquer. */
	public Set<V> MaximumIndependentSetFGK(Graph<V, E> g) {
		V v = extremeDegree(g, 1);
		if (v == null || g.getNeighborCount(v) == 0)
			return new HashSet<V>(g.getVertices());
		// Each connected component on its own.
		Set<V> C = components(g, Collections.<V>emptySet()).get(0);
		if (C.size() < g.getVertexCount()) {
			Set<V> R = MaximumIndependentSetFGK(without(g, C));
			Set<V> rest = new HashSet<V>(g.getVertices());
			rest.removeAll(C);
			R.addAll(MaximumIndependentSetFGK(without(g, rest)));
			return R;
		}
		// A vertex x that dominates a neighbour w (N[w] in N[x]) can be left out.
		for (V x : g.getVertices()) {
			Set<V> Nx = closed(g, x);
			for (V w : g.getNeighbors(x))
				if (Nx.containsAll(closed(g, w)))
					return MaximumIndependentSetFGK(without(g, Collections.singleton(x)));
		}
		// Folding of a vertex x of degree 2: its neighbours a and b (not adjacent, else a would
		// dominate x) become one new vertex.
		for (V x : g.getVertices())
			if (g.getNeighborCount(x) == 2) {
				Iterator<V> it = g.getNeighbors(x).iterator();
				V a = it.next();
				V b = it.next();
				Set<V> Nx = closed(g, x);
				Set<V> Nab = neighbours(g, Nx);
				Graph<V, E> h = without(g, Nx);
				V ab = vertexFactory.create();
				h.addVertex(ab);
				for (V y : Nab)
					h.addEdge(edgeFactory.create(), ab, y);
				Set<V> R = MaximumIndependentSetFGK(h);
				if (R.remove(ab)) {
					R.add(a);
					R.add(b);
				} else
					R.add(x);
				return R;
			}
		// Branch on v of maximum degree: without v and its mirrors, or with v.
		Set<V> out = mirrors(g, v);
		out.add(v);
		Set<V> R = MaximumIndependentSetFGK(without(g, closed(g, v)));
		R.add(v);
		return larger(MaximumIndependentSetFGK(without(g, out)), R);
	}

	/** The vertices u at distance 2 from v such that N(v) - N(u) is a clique. */
	Set<V> mirrors(Graph<V, E> g, V v) {
		Set<V> M = new HashSet<V>();
		Set<V> Nv = new HashSet<V>(g.getNeighbors(v));
		for (V u : neighbours(g, closed(g, v))) {
			Set<V> K = new HashSet<V>(Nv);
			K.removeAll(g.getNeighbors(u));
			boolean clique = true;
			for (V x : K)
				for (V y : K)
					clique &= x.equals(y) || g.isNeighbor(x, y);
			if (clique)
				M.add(u);
		}
		return M;
	}

	/** Both ends of each edge of a maximal matching, taken greedily. */
	public Set<V> find2ApproximationCover(Graph<V, E> g) {
		Set<V> C = new HashSet<V>();
		for (E e : g.getEdges()) {
			Pair<V> p = g.getEndpoints(e);
			if (!C.contains(p.getFirst()) && !C.contains(p.getSecond()))
				C.addAll(p);
		}
		return C;
	}

	/** A vertex of maximum degree goes in the cover and out of the graph, until no edge is left. */
	public Set<V> findGreedyCover(Graph<V, E> g) {
		Set<V> C = new HashSet<V>();
		Graph<V, E> h = without(g, C);
		while (h.getEdgeCount() > 0) {
			V v = extremeDegree(h, 1);
			C.add(v);
			h.removeVertex(v);
		}
		return C;
	}

	/** Tries the vertex sets of size 0 to k. */
	public boolean kVertexCoverBruteForce(Graph<V, E> g, int k, Set<V> S) {
		Set<V> C = smallest(new ArrayList<V>(g.getVertices()), k, X -> Tools.isVertexCoverSet(g, X));
		if (C == null)
			return false;
		S.addAll(C);
		return true;
	}

	/** The smallest subset of cand, of at most k vertices, that passes ok; null when none does. */
	static <V> Set<V> smallest(List<V> cand, int k, Predicate<Set<V>> ok) {
		for (int size = 0; size <= Math.min(k, cand.size()); size++) {
			Set<V> X = ofSize(cand, 0, size, new HashSet<V>(), ok);
			if (X != null)
				return X;
		}
		return null;
	}

	static <V> Set<V> ofSize(List<V> cand, int from, int size, Set<V> X, Predicate<Set<V>> ok) {
		if (size == 0)
			return ok.test(X) ? new HashSet<V>(X) : null;
		for (int i = from; i <= cand.size() - size; i++) {
			X.add(cand.get(i));
			Set<V> R = ofSize(cand, i + 1, size - 1, X, ok);
			X.remove(cand.get(i));
			if (R != null)
				return R;
		}
		return null;
	}

	/** Buss's kernel, then the depth-bounded search on what is left. */
	public boolean kVertexCoverKernel(Graph<V, E> g, int k, Set<V> S) {
		Graph<V, E> h = without(g, Collections.<V>emptySet());
		Set<V> C = new HashSet<V>();
		for (V v = extremeDegree(h, 1); k >= 0 && v != null && h.getNeighborCount(v) > k; v = extremeDegree(h, 1)) {
			C.add(v);
			h.removeVertex(v);
			k--;
		}
		if (k < 0)
			return false;
		for (V v : new ArrayList<V>(h.getVertices()))
			if (h.getNeighborCount(v) == 0)
				h.removeVertex(v);
		if (h.getEdgeCount() > k * k || !kVertexCoverDBS(h, k, S))
			return false;
		S.addAll(C);
		return true;
	}

	/** Depth-bounded search tree: for an edge uv, u or v is in the cover. */
	public boolean kVertexCoverDBS(Graph<V, E> g, int k, Set<V> S) {
		if (g.getEdgeCount() == 0)
			return true;
		Pair<V> uv = g.getEndpoints(g.getEdges().iterator().next());
		return take(g, Collections.singleton(uv.getFirst()), k, S, false)
				|| take(g, Collections.singleton(uv.getSecond()), k, S, false);
	}

	/** Niedermeier's refined search tree, on a vertex v of least degree above 0. */
	public boolean kVertexCoverNiedermeier(Graph<V, E> g, int k, Set<V> S) {
		if (g.getEdgeCount() == 0)
			return true;
		V v = null;
		for (V x : g.getVertices())
			if (g.getNeighborCount(x) > 0 && (v == null || g.getNeighborCount(x) < g.getNeighborCount(v)))
				v = x;
		List<V> N = new ArrayList<V>(g.getNeighbors(v));
		// Degree 1: its neighbour; degree 2 in a triangle: both neighbours.
		if (N.size() == 1 || (N.size() == 2 && g.isNeighbor(N.get(0), N.get(1))))
			return take(g, new HashSet<V>(N), k, S, true);
		if (N.size() == 2) {
			Set<V> Nab = new HashSet<V>(g.getNeighbors(N.get(0)));
			Nab.addAll(g.getNeighbors(N.get(1)));
			return take(g, new HashSet<V>(N), k, S, true) || take(g, Nab, k, S, true);
		}
		v = extremeDegree(g, 1);
		return take(g, Collections.singleton(v), k, S, true)
				|| take(g, new HashSet<V>(g.getNeighbors(v)), k, S, true);
	}

	/** X goes in the cover, and the search (refined or not) goes on in g - X with k - |X|. */
	boolean take(Graph<V, E> g, Set<V> X, int k, Set<V> S, boolean refined) {
		if (X.size() > k)
			return false;
		Graph<V, E> h = without(g, X);
		k -= X.size();
		if (!(refined ? kVertexCoverNiedermeier(h, k, S) : kVertexCoverDBS(h, k, S)))
			return false;
		S.addAll(X);
		return true;
	}

	/**
	 * Berry, Bordat and Cogis: N(C) for each component C of g - N[v], then, for each separator S
	 * found and x in S, N(C) for each component C of g - (S + N(x)), until none is new.
	 */
	public Collection<Set<V>> getAllMinimalSeparators(Graph<V, E> g) {
		Set<Set<V>> seps = new LinkedHashSet<Set<V>>();
		Deque<Set<V>> todo = new ArrayDeque<Set<V>>();
		for (V v : g.getVertices())
			addSeparators(g, closed(g, v), seps, todo);
		while (!todo.isEmpty()) {
			Set<V> S = todo.poll();
			for (V x : S) {
				Set<V> removed = new HashSet<V>(S);
				removed.addAll(g.getNeighbors(x));
				addSeparators(g, removed, seps, todo);
			}
		}
		return seps;
	}

	void addSeparators(Graph<V, E> g, Set<V> removed, Set<Set<V>> seps, Deque<Set<V>> todo) {
		for (Set<V> C : components(g, removed)) {
			Set<V> S = neighbours(g, C);
			if (!S.isEmpty() && seps.add(S))
				todo.add(S);
		}
	}

	/** The minimal separators that leave a and b in two different full components. */
	public Collection<Set<V>> getABSeparators(Graph<V, E> g, V a, V b) {
		List<Set<V>> ab = new ArrayList<Set<V>>();
		for (Set<V> S : getAllMinimalSeparators(g)) {
			Set<V> Ca = null;
			Set<V> Cb = null;
			for (Set<V> C : components(g, S)) {
				if (C.contains(a))
					Ca = C;
				if (C.contains(b))
					Cb = C;
			}
			if (Ca != null && Cb != null && Ca != Cb && neighbours(g, Ca).equals(S) && neighbours(g, Cb).equals(S))
				ab.add(S);
		}
		return ab;
	}

	/** The least k for which a proper colouring with k colours is found by backtracking. */
	public int ChromaticNumber(Graph<V, E> g) {
		List<V> order = new ArrayList<V>(g.getVertices());
		order.sort((x, y) -> g.getNeighborCount(y) - g.getNeighborCount(x));
		int k = 0;
		while (k < order.size() && !colour(g, order, k, new HashMap<V, Integer>()))
			k++;
		return k;
	}

	/** Colours the vertices of order in turn, a new colour only after all those in use. */
	static <V, E> boolean colour(Graph<V, E> g, List<V> order, int k, Map<V, Integer> col) {
		if (col.size() == order.size())
			return true;
		V v = order.get(col.size());
		int used = new HashSet<Integer>(col.values()).size();
		for (int c = 0; c < k && c <= used; c++) {
			boolean free = true;
			for (V w : g.getNeighbors(v))
				free &= w.equals(v) || !Integer.valueOf(c).equals(col.get(w));
			if (free) {
				col.put(v, c);
				if (colour(g, order, k, col))
					return true;
				col.remove(v);
			}
		}
		return false;
	}

	/**
	 * Greedy feedback vertex set: the vertices on no cycle are dropped, then the one with the
	 * largest in-degree times out-degree goes in the set, until no cycle is left.
	 */
	public Set<V> findGreedyFVS(Graph<V, E> g) {
		Set<V> fvs = new HashSet<V>();
		for (Set<V> core = Tools.cyclicCore(g, g.getVertices()); !core.isEmpty(); core = Tools.cyclicCore(g, core)) {
			V best = null;
			int most = -1;
			for (V v : core) {
				int d = Tools.degreeIn(g.getPredecessors(v), core) * Tools.degreeIn(g.getSuccessors(v), core);
				if (d > most) {
					best = v;
					most = d;
				}
			}
			fvs.add(best);
			core.remove(best);
		}
		return fvs;
	}

	/** A largest acyclic vertex set: all but a smallest feedback vertex set of the cyclic core. */
	public Set<V> MaximumDirectedAcyclicSubset(Graph<V, E> g) {
		Set<V> core = Tools.cyclicCore(g, g.getVertices());
		Set<V> fvs = smallest(new ArrayList<V>(core), core.size(), X -> {
			Set<V> rest = new HashSet<V>(core);
			rest.removeAll(X);
			return Tools.cyclicCore(g, rest).isEmpty();
		});
		Set<V> mas = new HashSet<V>(g.getVertices());
		mas.removeAll(fvs);
		return mas;
	}

	/** Tarjan (1973): every elementary circuit, found from its first vertex in the vertex order. */
	public Set<ArrayList<V>> EnumAllCircuitsTarjan(Graph<V, E> g) {
		Set<ArrayList<V>> circuits = new LinkedHashSet<ArrayList<V>>();
		Map<V, Integer> index = new HashMap<V, Integer>();
		for (V v : g.getVertices())
			index.put(v, index.size());
		for (V s : g.getVertices())
			backtrack(g, index, s, s, new ArrayList<V>(), new HashSet<V>(), new ArrayDeque<V>(), circuits);
		return circuits;
	}

	/** point is the path from s to v; the marked vertices cannot lead back to s for now. */
	static <V, E> boolean backtrack(Graph<V, E> g, Map<V, Integer> index, V s, V v, ArrayList<V> point,
			Set<V> marked, Deque<V> markedStack, Set<ArrayList<V>> circuits) {
		boolean f = false;
		point.add(v);
		marked.add(v);
		markedStack.push(v);
		for (V w : g.getSuccessors(v)) {
			if (index.get(w) < index.get(s))
				continue;
			if (w.equals(s)) {
				circuits.add(new ArrayList<V>(point));
				f = true;
			} else if (!marked.contains(w))
				f |= backtrack(g, index, s, w, point, marked, markedStack, circuits);
		}
		if (f) {
			while (!markedStack.peek().equals(v))
				marked.remove(markedStack.pop());
			marked.remove(markedStack.pop());
		}
		point.remove(point.size() - 1);
		return f;
	}

}
