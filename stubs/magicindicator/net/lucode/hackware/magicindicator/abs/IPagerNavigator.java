// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served): what an indicator's navigator does.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
    void onAttachToMagicIndicator();

    void onPageSelected(int position);

    void notifyDataSetChanged();
}
