/*
 * Holds one tag's name, numeric id and selection flag, with plain getters and setters and no
 * validation; the flag starts as false.
 */
package in.call.hold.watchvideoearnmoney.Models;

public class Tagitems {

    private String mTagName;
    private int mTagId;
    /**
     * Package-private, so other classes in the Models package can read or change it without the
     * accessors.
     */
    boolean isSelected;

    public void setmTagId(int mTagId) {
        this.mTagId = mTagId;
    }

    public void setmTagName(String mTagName) {
        this.mTagName = mTagName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getmTagName() {
        return mTagName;
    }

    public int getmTagId() {
        return mTagId;
    }

}
