/*
 * Supplies the store screen's ViewPager with four pages built for one store: store home, all
 * goods, new goods and product activity, at indices 0 to 3. populateFragments must run before the
 * pager needs pages, and until then getCount is 0.
 */
package com.zalverix.store.adapter.storehome;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zalverix.store.fragment.StoreHomeFragment;
import com.zalverix.store.fragment.StoreNewGoodsPageFragment;
import com.zalverix.store.fragment.detailmenu.v2.StoreAllGoodsFragment;
import com.zalverix.store.fragment.detailmenu.v2.StoreNewsFragment;

import java.util.ArrayList;
import androidx.fragment.app.FragmentPagerAdapter;

/** 店铺ViewPager的适配器，包括了“店铺”，"全部商品"，“新品”，“商品动态"四个fragment  */
public class StorePagerAdapter
  extends FragmentPagerAdapter
{
  public ArrayList<Fragment> fragments = new ArrayList();
  
  public StorePagerAdapter(FragmentManager fm)
  {
    super(fm);
  }
  
  public void populateFragments(String mstoreId)
  {
    // Clearing first means that calling this again for another store leaves exactly four pages
    // rather than eight.
    this.fragments.clear();
    
    /** 加载"店铺"fragment  */
    StoreHomeFragment storeHeadPageFragment = new StoreHomeFragment();//0
    storeHeadPageFragment.setStoreId(mstoreId);
    
    /** 加载"全部商品"fragment  */
    StoreAllGoodsFragment storeAllGoodsFragment = new StoreAllGoodsFragment();//1
    storeAllGoodsFragment.setStoreId(mstoreId);
    
    /** 加载"新品"fragment  */
    StoreNewGoodsPageFragment storeNewGoodsPageFragment = new StoreNewGoodsPageFragment();//2
    // The new-goods fragment gets the store id through its public field instead of a setter.
    storeNewGoodsPageFragment.storeId = mstoreId;
    
    /** 加载"商品动态"fragment  */
    StoreNewsFragment storeDynamicStateFragment = new StoreNewsFragment();//3
    storeDynamicStateFragment.setStoreId(mstoreId);
    
    this.fragments.add(storeHeadPageFragment);
    this.fragments.add(storeAllGoodsFragment);
    this.fragments.add(storeNewGoodsPageFragment);
    this.fragments.add(storeDynamicStateFragment);
    notifyDataSetChanged();
  }
  
  public Fragment getItem(int position)
  {
    // Returns the instance built in populateFragments rather than creating a new one, so the
    // position must be below getCount.
    return this.fragments.get(position);
  }
  
  public int getCount()
  {
    return this.fragments.size();
  }
}
