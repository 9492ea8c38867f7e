/*
 * Feeds the onboarding ViewPager with PAGE_COUNT pages, each a new OnboardPageFragment for its
 * index. FragmentPagerAdapter keeps each page in the fragment manager once created.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.onboarding

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class OnboardPagerAdapter(fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager) {
    override fun getCount(): Int {
        return OnboardActivity.PAGE_COUNT
    }

    override fun getItem(page: Int): Fragment {
        return OnboardPageFragment.newInstance(page)
    }


}
