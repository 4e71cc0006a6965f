/*
 * Supplies the four home pages to the ViewPager and creates a new fragment for each position
 * requested. The order 0 to 3 must match the tab icons and toolbar titles that Fragment_Home
 * assigns by position.
 */
package ir.ixrenex.fandoghestan.Home;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import ir.ixrenex.fandoghestan.Lottery.Fragment_Lottery;
import ir.ixrenex.fandoghestan.Music.getCategory.Fragment_Category;
import ir.ixrenex.fandoghestan.News.Fragment_News;
import ir.ixrenex.fandoghestan.Videos.Fragment_Videos;

public class ViewPager_Adapter_Home extends FragmentPagerAdapter {

    public ViewPager_Adapter_Home(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new Fragment_Videos();
            case 1:
                return new Fragment_Lottery();
            case 2:
                return new Fragment_News();
            case 3:
                return new Fragment_Category();
            // Not reached while getCount returns 4.
            default:
                return new Fragment_News();
        }
    }

    @Override
    public int getCount() {
        return 4;
    }
}
