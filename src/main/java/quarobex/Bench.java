package quarobex;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import mascoptLib.core.MascoptGraph;
import mascoptLib.io.reader.mgl.dom.MGLDOMReader;

import telraTix.mFile;

public class Bench {

    
    /**
     * Main fonction : PUT YOUR TEST CODE HERE
     * @param args
     */
    
    public static void main(String[] args) throws IOException {
        MGLDOMReader mglR = null;
        String folder = "./ERgraphs/";
        // For n = 105, 110, ..., 200 at p = 0.2, reads ERgraph_n<n>p0.2.mgl and writes it as a
        // Pajek .net file in the same folder; a missing file is logged and skipped.
        for(int n = 105 ; n <= 200 ; n += 5) {
        double p = 0.2;
        // Keeps three characters of the decimal form, so 0.2 gives "0.2" and 0.25 would also give
        // "0.2".
        String Sp = Double.toString(p).substring(0,3);
        try {
            mglR = new MGLDOMReader(folder + "ERgraph_n" + n + "p" + Sp + ".mgl");
        } catch (FileNotFoundException ex) {
            Logger.getLogger(TestTools.class.getName()).log(Level.SEVERE, null, ex);
            continue;
        } catch (SecurityException ex) {
            Logger.getLogger(TestTools.class.getName()).log(Level.SEVERE, null, ex);
            continue;
        }
        mglR.parse();
        MascoptGraph G = mglR.getGraphs().next();
        mFile.UMGraphtoNet(G, folder+"ERgraph_n"+n+"p"+Sp+".net");
        }
    }
}
