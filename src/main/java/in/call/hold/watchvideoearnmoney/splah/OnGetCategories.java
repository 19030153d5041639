package in.call.hold.watchvideoearnmoney.splah;

import in.call.hold.watchvideoearnmoney.Models.category_model.CategoryModel;

/**
 * Receives the video API's categories, on the main thread.
 */
public interface OnGetCategories {
    void onGetCategories(CategoryModel categoryModel);
}
