// Stand-in for AndroidAutoSize's units manager: it keeps whether sp units are adapted.
package me.jessyan.autosize.unit;

public class UnitsManager {
    private boolean supportSP = true;

    public UnitsManager setSupportSP(boolean supportSP) {
        this.supportSP = supportSP;
        return this;
    }
}
