package telraTix;

import java.util.HashMap;

import mascoptLib.core.MascoptGraph;
import mascoptLib.core.MascoptVertex;
import mascoptLib.core.MascoptVertexSet;

/**
 * Exact algorithms on Mascopt graphs, built on mTools.
 */
public class mAlgos {

    /**
     * A maximum independent set by the measure and conquer algorithm of Fomin, Grandoni and
     * Kratsch (2009). H is left as it was.
     */
    public static MascoptVertexSet MaximumIndependentSetFGK(MascoptGraph H) {
        if (mTools.getMaxDeg(H) == 0) {
            MascoptVertexSet S = new MascoptVertexSet();
            S.addAll(H.vertexSet());
            return S;
        }
        // Each connected component on its own.
        MascoptVertexSet C = mTools.getConnectedComponent(H);
        if (C.size() < H.vertexSet().size()) {
            MascoptVertexSet rest = new MascoptVertexSet();
            rest.addAll(H.vertexSet());
            rest.removeAll(C);
            MascoptVertexSet S = MaximumIndependentSetFGK(without(H, C));
            S.addAll(MaximumIndependentSetFGK(without(H, rest)));
            return S;
        }
        // A vertex whose closed neighbourhood holds another's can be left out.
        MascoptVertex v = mTools.getDominatedVertex(H);
        if (v != null) {
            MascoptGraph Hv = mTools.copyMGraph(H);
            Hv.removeVertex(v);
            return MaximumIndependentSetFGK(Hv);
        }
        // Folding of a vertex of degree 2, whose neighbours are not adjacent (else one of them
        // would have been left out above).
        for (MascoptVertex x : H.vertexSet()) {
            if (H.neighborhood(x).size() == 2) {
                HashMap<MascoptVertex, MascoptVertexSet> fold = new HashMap<MascoptVertex, MascoptVertexSet>();
                MascoptVertexSet S = MaximumIndependentSetFGK(mTools.getFoldingGraph(H, x, fold));
                MascoptVertex ab = fold.keySet().iterator().next();
                if (S.remove(ab)) {
                    S.addAll(fold.get(ab));
                } else {
                    S.add(x);
                }
                return S;
            }
        }
        // Branch on a vertex of maximum degree: without it and its mirrors, or with it.
        v = mTools.getMaxDegVertex(H);
        MascoptVertexSet out = mTools.getMirrors(H, v);
        out.add(v);
        MascoptVertexSet Nv = H.neighborhood(v);
        Nv.add(v);
        MascoptVertexSet S1 = MaximumIndependentSetFGK(without(H, out));
        MascoptVertexSet S2 = MaximumIndependentSetFGK(without(H, Nv));
        S2.add(v);
        return S1.size() >= S2.size() ? S1 : S2;
    }

    /** A copy of G without the vertices of X. */
    private static MascoptGraph without(MascoptGraph G, MascoptVertexSet X) {
        MascoptGraph H = mTools.copyMGraph(G);
        for (MascoptVertex x : X) {
            H.removeVertex(x);
        }
        return H;
    }
}
