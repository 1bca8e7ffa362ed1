/*
 * Shows the quick-function menu as a four-column grid inside a BaseXViewGroup. iniCreate loads the
 * entries from INIData.getMinBut and wraps them in a MinButAdapter; iniView then attaches that
 * adapter to the min_but_re RecyclerView, so the adapter must already exist when iniView runs.
 * Callers get the adapter through getQtAdapter, for example to react to item clicks.
 */
package com.tornetra.bk.main.page_min.min.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tornetra.bk.R;
import com.tornetra.bk.base.xxbase.BaseXViewGroup;
import com.tornetra.bk.main.page_min.min.INIData;
import com.tornetra.bk.main.page_min.min.adapter.MinButAdapter;
import com.tornetra.bk.main.page_min.min.bean.MenuItem;

import java.util.List;

//快捷功能
public class MinButView extends BaseXViewGroup {

  private RecyclerView min_but_re;
  private List<MenuItem> beanList;
  private MinButAdapter adapter;

  public MinButView(Context context) {
    super(context);
  }

  public MinButView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public MinButView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public MinButView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  @Override
  public void iniCreate(Context context) {
    super.iniCreate(context);
    //注册数据
    beanList = INIData.getMinBut();
    // The adapter is built here with the list, and iniView attaches it to the RecyclerView.
    adapter = new MinButAdapter(beanList);
  }

  @Override
  public void iniView() {
    super.iniView();
    min_but_re = findViewById(R.id.min_but_re);

    min_but_re.setAdapter(adapter);
    min_but_re.setLayoutManager(new GridLayoutManager(getContext(),4));
    // Nested scrolling is turned off so the grid does not scroll on its own inside a scrolling
    // parent.
    min_but_re.setNestedScrollingEnabled(false);
  }

  /**
   * Returns the adapter created in iniCreate; it is null if iniCreate has not run.
   */
  public MinButAdapter getQtAdapter() {
    return adapter;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.view_min_but;
  }
}
