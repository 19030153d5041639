/*
 * Holds one enquiry row as three strings, a card name, a description and a code, which
 * SimEnquiryadapter writes into one list item's text views.
 */
package in.call.hold;

public class Enquiry {
    /**
     * No value is checked, and the fields are package-private, so code in this package can also
     * read and change them without the getters.
     */
    String cardname;
    String carddisc;
    String cardno;

    public Enquiry(String cardname, String carddisc, String cardno) {
        this.cardname = cardname;
        this.carddisc = carddisc;
        this.cardno = cardno;
    }

    public String getCardname() {
        return cardname;
    }

    public void setCardname(String cardname) {
        this.cardname = cardname;
    }

    public String getCarddisc() {
        return carddisc;
    }

    public void setCarddisc(String carddisc) {
        this.carddisc = carddisc;
    }

    public String getCardno() {
        return cardno;
    }

    public void setCardno(String cardno) {
        this.cardno = cardno;
    }


}
