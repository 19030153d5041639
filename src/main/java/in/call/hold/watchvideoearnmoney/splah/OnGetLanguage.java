package in.call.hold.watchvideoearnmoney.splah;

import in.call.hold.watchvideoearnmoney.Models.getLanguage.LangData;

/**
 * Receives the video API's language lists, on the main thread.
 */
public interface OnGetLanguage {
    void onGetLanguages(LangData langData);
}
