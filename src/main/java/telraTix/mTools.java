/*
 * Static helpers over Mascopt graphs: degree queries, vertices at a given distance, one connected
 * component, independence and clique tests, and vertex folding, mirrors and dominated vertices.
 * Degrees and adjacency come from G.neighborhood, so a vertex's degree is the size of that set.
 * getFoldingGraph records each merged vertex it creates in a map the caller supplies, and
 * getDominatedVertex uses quickSortSet to order closed neighbourhoods by size before comparing
 * them.
 */
package telraTix;

import com.google.common.collect.Sets;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Stack;

import mascoptLib.core.MascoptEdge;
import mascoptLib.core.MascoptEdgeSet;
import mascoptLib.core.MascoptGraph;
import mascoptLib.core.MascoptVertex;
import mascoptLib.core.MascoptVertexSet;

/**
 * SMTools : Simple Methods Tools is a set of tools to deal with graphs
 */
public class mTools {

    /**
     * Puts G's own vertex and edge objects into a graph built on fresh sets, adding vertices first
     * so that each edge's endpoints are already present when the edge is added.
     */
    public static MascoptGraph copyMGraph(MascoptGraph G) {
        MascoptGraph newG = new MascoptGraph(new MascoptEdgeSet(new MascoptVertexSet()));
        for (MascoptVertex x : G.vertexSet()) {
            newG.addVertex(x);
        }
        for (MascoptEdge e : G.edgeSet()) {
            newG.addEdge(e);
        }
        return newG;
    }

    public static MascoptVertex getVertexbyName(String vname, MascoptGraph G) {
        MascoptVertex v = null;
        for (MascoptVertex x : G.vertexSet()) {
            if (x.getName().equals(vname)) {
                v = x;
                break;
            }
        }
        return v;
    }

    /**
     * The strict < keeps the first vertex met at the lowest degree, and an empty graph gives null.
     */
    public static MascoptVertex getMinDegVertex(MascoptGraph G) {
        int deg = Integer.MAX_VALUE;
        MascoptVertex v = null;
        for (MascoptVertex x : G.vertexSet()) {
            if (G.neighborhood(x).size() < deg) {
                v = x;
                deg = G.neighborhood(x).size();
            }
        }
        return v;
    }

    /**
     * On an empty graph getMinDeg gives Integer.MAX_VALUE, and the returned set is empty.
     */
    public static MascoptVertexSet getAllMinDegVertex(MascoptGraph G) {
        MascoptVertexSet allDM = new MascoptVertexSet();
        int degmin = getMinDeg(G);
        for (MascoptVertex x : G.vertexSet()) {
            if (G.neighborhood(x).size() == degmin) {
                allDM.add(x);
            }
        } 
        return allDM;
    }

    /**
     * Starts at 0 and uses a strict >, so a graph that is empty or has only isolated vertices
     * gives null.
     */
    public static MascoptVertex getMaxDegVertex(MascoptGraph G) {
        int deg = 0;
        MascoptVertex v = null;
        for (MascoptVertex x : G.vertexSet()) {
            if (G.neighborhood(x).size() > deg) {
                v = x;
                deg = G.neighborhood(x).size();
            }
        }
        return v;
    }

    public static MascoptVertexSet getAllMaxDegVertex(MascoptGraph G) {
        MascoptVertexSet allDM = new MascoptVertexSet();
        int degmax = getMaxDeg(G);
        for (MascoptVertex x : G.vertexSet()) {
            if (G.neighborhood(x).size() == degmax) {
                allDM.add(x);
            }
        }
        return allDM;
    }

    public static int getMaxDeg(MascoptGraph G) {
        int deg = 0;
        for (MascoptVertex x : G.vertexSet()) {
            if (G.neighborhood(x).size() > deg) {
                deg = G.neighborhood(x).size();
            }
        }
        return deg;
    }

    /**
     * Gives Integer.MAX_VALUE when G has no vertices.
     */
    public static int getMinDeg(MascoptGraph G) {
        int deg = Integer.MAX_VALUE;
        for (MascoptVertex x : G.vertexSet()) {
            if (G.neighborhood(x).size() < deg) {
                deg = G.neighborhood(x).size();
            }
        }
        return deg;
    }

    /**
     * Counts the edges of G whose two endpoints both lie in A, which are the edges of the subgraph
     * A induces; for a triangle a-b-c with A = {a,b} this gives 1.
     */
    public static int getNbEdges(MascoptGraph G, MascoptVertexSet A) {
        int nbe = 0;
        for (MascoptEdge e : G.edgeSet()) {
            if (A.contains(e.getVertices()[0]) && A.contains(e.getVertices()[1])) {
                nbe++;
            }
        }
        return nbe;
    }

    /**
     * Returns only the vertices at exactly distance dist from v, because done holds every vertex
     * already reached and each new layer leaves them out. On the path a-b-c-d from a, dist 1 gives
     * {b}, 2 gives {c} and 3 gives {d}. For dist 1 or less the loop never runs and N(v) is
     * returned.
     */
    public static MascoptVertexSet getNeighborhood(MascoptGraph G, MascoptVertex v, int dist) {
        MascoptVertexSet N = new MascoptVertexSet();
        MascoptVertexSet done = new MascoptVertexSet();
        N.addAll(G.neighborhood(v));
        done.addAll(N);
        done.add(v);
        for (int i = 1; i < dist; i++) {
            MascoptVertexSet Nn = new MascoptVertexSet();
            for (MascoptVertex x : N) {
                // copyInto adds to Nn rather than replacing it, so Nn gathers the unseen
                // neighbours of the whole current layer.
                Sets.difference(G.neighborhood(x), done).copyInto(Nn);
            }
            done.addAll(Nn);
            N = Nn;
        }
        return N;
    }

    /**
     * Depth-first search from whichever vertex the set's iterator gives first; the result is the
     * component holding that vertex, or an empty set for an empty graph. Vertices enter C as they
     * are pushed, and the difference with C keeps any vertex from being pushed twice.
     */
    public static MascoptVertexSet getConnectedComponent(MascoptGraph G) {
        MascoptVertexSet C = new MascoptVertexSet();
        Stack<MascoptVertex> stack = new Stack<MascoptVertex>();
        if (!G.vertexSet().isEmpty()) {
            MascoptVertex v = G.vertexSet().iterator().next();
            C.add(v);
            stack.add(v);
            while (!stack.isEmpty()) {
                MascoptVertex x = stack.pop();
                MascoptVertexSet nT = new MascoptVertexSet();
                Sets.difference(G.neighborhood(x), C).copyInto(nT);
                stack.addAll(nT);
                C.addAll(nT);
            }
            return C;
        } else {
            return C;
        }
    }

    /**
     * Each non-adjacent pair ui, uj in N(v) becomes a new vertex named "ui uj" that is joined to
     * every neighbour of ui and of uj; fold maps it to {ui, uj}. Afterwards the new vertices are
     * joined pairwise, and v and N(v) are removed. For the path x-a-v-b-y, the pair a, b gives the
     * vertex "a b", joined to x and y once a, v and b are gone.
     */
    public static MascoptGraph getFoldingGraph(MascoptGraph G, MascoptVertex v, HashMap<MascoptVertex, MascoptVertexSet> fold) {
        MascoptGraph Gv = copyMGraph(G);
        ArrayList<MascoptVertex> newv = new ArrayList<MascoptVertex>();
        MascoptVertexSet Nv = G.neighborhood(v);
        ArrayList<MascoptVertex> Nvlist = new ArrayList<MascoptVertex>(Nv);
        for (int i = 0; i < Nvlist.size() - 1; i++) {
            for (int j = i + 1; j < Nvlist.size(); j++) {
                MascoptVertex ui = Nvlist.get(i);
                MascoptVertex uj = Nvlist.get(j);
                if (!isEdge(G, ui, uj)) {
                    MascoptVertex uij = new MascoptVertex();
                    uij.setName(ui.getName() + " " + uj.getName());
                    Gv.addVertex(uij);
                    MascoptVertexSet vfolded = new MascoptVertexSet();
                    vfolded.add(ui);
                    vfolded.add(uj);
                    fold.put(uij, vfolded);
                    for (MascoptVertex nui : G.neighborhood(ui)) {
                        if (!isEdge(Gv, uij, nui)) {
                            Gv.addEdge(new MascoptEdge(uij, nui));
                        }

                    }
                    for (MascoptVertex nuj : G.neighborhood(uj)) {
                        if (!isEdge(Gv, uij, nuj)) {
                            Gv.addEdge(new MascoptEdge(uij, nuj));
                        }
                    }
                    newv.add(uij);
                }
            }
        }
        // Every two new vertices are joined unless G reports them as adjacent.
        for (int i = 0; i < newv.size() - 1; i++) {
            for (int j = i + 1; j < newv.size(); j++) {
                if (!isEdge(G, newv.get(i), newv.get(j))) {
                    Gv.addEdge(new MascoptEdge(newv.get(i), newv.get(j)));
                }
            }
        }

        for (MascoptVertex x : Nv) {
            Gv.removeVertex(x);
        }
        Gv.removeVertex(v);
        return Gv;
    }

    /**
     * A vertex u at distance exactly 2 from v counts when the neighbours of v that u does not
     * touch form a clique. With N(v) = {a,b} and u adjacent only to a, that set is {b}, which
     * isClique accepts, so u is returned.
     */
    public static MascoptVertexSet getMirrors(MascoptGraph G, MascoptVertex v) {
        MascoptVertexSet Mv = new MascoptVertexSet();
        MascoptVertexSet Nv = G.neighborhood(v);
        MascoptVertexSet U = getNeighborhood(G, v, 2);
        for (MascoptVertex u : U) {
            MascoptVertexSet C = new MascoptVertexSet();
            Sets.difference(Nv, G.neighborhood(u)).copyInto(C);
            if (isClique(G, C)) {
                Mv.add(u);
            }
        }
        return Mv;
    }

    /**
     * Builds each closed neighbourhood N[x], named after x, sorts them by size in ascending order,
     * and then, starting from the largest, looks for an earlier set contained in it. The first hit
     * gives its vertex, found again by name, and null means no hit. On the path a-b-c, N[b] =
     * {a,b,c} is largest and contains N[a] = {a,b}, so b is returned.
     */
    public static MascoptVertex getDominatedVertex(MascoptGraph G) {
        MascoptVertex v = null;
        ArrayList<MascoptVertexSet> N = new ArrayList<MascoptVertexSet>();
        for (MascoptVertex x : G.vertexSet()) {
            MascoptVertexSet Nx = G.neighborhood(x);
            Nx.setName(x.getName());
            Nx.add(x);
            N.add(Nx);
        }
        quickSortSet(N, 0, N.size() - 1);
        boolean vfound = false;
        for (int i = N.size() - 1; i > 0 && !vfound; i--) {
            MascoptVertexSet Nv = N.get(i);
            for (int j = 0; j < i && !vfound; j++) {
                MascoptVertexSet Nw = N.get(j);
                if (Nv.containsAll(Nw)) {
                    v = mTools.getVertexbyName(Nv.getName(), G);
                    vfound = true;
                }
            }
        }
        return v;
    }

    /**
     * Stops at the first vertex whose neighbourhood meets S; an empty S counts as independent.
     */
    public static boolean isIndependentSet(MascoptGraph G, MascoptVertexSet S) {
        boolean b = true;
        Iterator<MascoptVertex> itr = S.iterator();
        while (b && itr.hasNext()) {
            MascoptVertex v = itr.next();
            if (!Sets.intersection(S, G.neighborhood(v)).isEmpty()) {
                b = false;
            }
        }
        return b;
    }

    public static boolean isEdge(MascoptGraph G, MascoptVertex v1, MascoptVertex v2) {
        if (G.neighborhood(v1).contains(v2)) {
            return true;
        }
        return false;
    }

    /**
     * Intersects the closed neighbourhoods of K's members one after another, and K is a clique
     * exactly when it stays inside each running intersection. With K = {a,c} on the path a-b-c,
     * N[a] ∩ N[c] = {b} does not contain K, so the result is false. Empty and single-vertex sets
     * count as cliques.
     */
    public static boolean isClique(MascoptGraph G, MascoptVertexSet K) {
        boolean b = true;
        if (K.isEmpty() || K.size() == 1) {
            return true;
        }
        ArrayList<MascoptVertexSet> N = new ArrayList<MascoptVertexSet>();
        for (MascoptVertex v : K) {
            MascoptVertexSet Nv = G.neighborhood(v);
            Nv.add(v);
            N.add(Nv);
        }
        MascoptVertexSet Ni = N.get(0);
        for (int i = 1; b && i < N.size(); i++) {
            MascoptVertexSet temp = new MascoptVertexSet();
            Sets.intersection(Ni, N.get(i)).copyInto(temp);
            Ni = temp;
            if (!Ni.containsAll(K)) {
                b = false;
            }
        }
        return b;

    }

    /**
     * Sorts tab[p..r], both ends included, by set size in ascending order. The recursion runs on
     * p..q and not on p..q-1, because the partition returns a split point and not the pivot's
     * final index.
     */
    public static void quickSortSet(ArrayList<MascoptVertexSet> tab, int p, int r) {
        if (p < r) {
            int q = partitionSet(tab, p, r);
            quickSortSet(tab, p, q);
            quickSortSet(tab, q + 1, r);
        }
    }

    /**
     * Uses the size of tab[p] as the pivot: j moves left past larger sets and i moves right past
     * smaller ones, and the pair is swapped until the two indices cross. It then returns j, and no
     * set in p..j is larger than any set in j+1..r.
     */
    private static int partitionSet(ArrayList<MascoptVertexSet> tab, int p, int r) {
        int pivot = tab.get(p).size();
        int i = p - 1, j = r + 1;
        while (true) {
            // Déplacements des indices
            do {
                j--;
            } while (tab.get(j).size() > pivot);
            do {
                i++;
            } while (tab.get(i).size() < pivot);
            if (i < j) {
                // Echange des éléments
                MascoptVertexSet temp = new MascoptVertexSet();
                temp.addAll(tab.get(i));
                temp.setName(tab.get(i).getName());
                tab.set(i, tab.get(j));
                tab.set(j, temp);
            } else {
                return j;
            }

        }
    }
}
