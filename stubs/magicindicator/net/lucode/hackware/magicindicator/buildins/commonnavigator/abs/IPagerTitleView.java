// Stand-in for MagicIndicator (not served): a title view of a CommonNavigator (an android View).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
}
