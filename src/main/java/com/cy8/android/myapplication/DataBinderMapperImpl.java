/*
 * Maps layout resource ids and view tags to view bindings for two layouts, the shop window
 * activity and the product SKU dialog. A layout id is first turned into a private index through
 * INTERNAL_LAYOUT_ID_LOOKUP. The root view's tag must then match the expected "layout/..._0"
 * string before the binding class is built. getLayoutId goes the other way, from tag to layout id,
 * and convertBrIdToString names binding variable ids. collectDependencies returns the mappers of
 * two other modules next to this one.
 */
package com.cy8.android.myapplication;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cy8.android.myapplication.databinding.ActivityShopWindowBindingImpl;
import com.cy8.android.myapplication.databinding.DialogProductSkuBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Private indices start at 1 because SparseIntArray.get returns 0 for an unknown key, so 0 can
   * only mean a layout outside this module.
   */
  private static final int LAYOUT_ACTIVITYSHOPWINDOW = 1;

  private static final int LAYOUT_DIALOGPRODUCTSKU = 2;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_shop_window, LAYOUT_ACTIVITYSHOPWINDOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_product_sku, LAYOUT_DIALOGPRODUCTSKU);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId gives 0 and falls through to return null; for example,
    // R.layout.dialog_product_sku gives 2 and takes the second case.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYSHOPWINDOW: {
          // The tag check stops a binding from being built over a view inflated from another
          // layout; a null tag has already thrown above.
          if ("layout/activity_shop_window_0".equals(tag)) {
            return new ActivityShopWindowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_shop_window is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPRODUCTSKU: {
          if ("layout/dialog_product_sku_0".equals(tag)) {
            return new DialogProductSkuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_product_sku is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Only views[0]'s tag is checked, and for every layout id the method then returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // A tag absent from the map, such as one with another suffix, returns 0 rather than null.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is present, so any other id returns null from SparseArray.get.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.kotlin.core.fastbase.DataBinderMapperImpl());
    return result;
  }

  /**
   * Each nested holder fills its map in a static initializer, which runs when the holder class is
   * first used.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/activity_shop_window_0", com.cy8.android.myapplication.R.layout.activity_shop_window);
      sKeys.put("layout/dialog_product_sku_0", com.cy8.android.myapplication.R.layout.dialog_product_sku);
    }
  }
}
