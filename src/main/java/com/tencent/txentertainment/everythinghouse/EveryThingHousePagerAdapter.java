/*
 * Supplies a ViewPager with two fragments built once at construction, each paired by index with a
 * title from the titles array. getItem returns the stored instance rather than creating a new one,
 * and getPageTitle reads the same index. Titles and fragments must therefore stay the same length
 * and order.
 */
package com.tencent.txentertainment.everythinghouse;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class EveryThingHousePagerAdapter extends FragmentStatePagerAdapter
{
  public Context mContext;
  private String [] titles;
  public ArrayList<EveryThingHouseFragment> fragments;

  public EveryThingHousePagerAdapter(FragmentManager supportFragmentManager,Context pContext)
  {
    super(supportFragmentManager);
    mContext = pContext;
    createFragments();
  }

  public ArrayList<EveryThingHouseFragment> getFragments()
  {
    return fragments;
  }

  @Override
  public Fragment getItem(int position)
  {
    return fragments.get(position);
  }

  @Override
  public int getCount()
  {
    return fragments.size();
  }

  private void createFragments()
  {
    titles = new String[] {"精选","最新"};
    fragments = new ArrayList<>();

    for (int i = 0; i < titles.length; i++)
    {
      EveryThingHouseFragment fragment;
      // Index 0 gets newInstance(1) and every later index gets newInstance(8), so adding titles
      // adds more fragments built with 8.
      switch (i)
      {
        case 0:
          fragment = EveryThingHouseFragment.newInstance(1);
          break;
        default:
          fragment = EveryThingHouseFragment.newInstance(8);
          break;
      }
      fragments.add(fragment);
    }

  }

  @Override
  public CharSequence getPageTitle(int position)
  {
    return titles[position];
  }
}
