package unnamed;

import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.listener.OnStateChangedListener;

/**
 * Implemented by refresh headers. The RestrictTo methods are callbacks from the refresh layout,
 * not calls for application code.
 */
public interface PullRefreshHeader extends OnStateChangedListener {
    /**
     * 获取真实视图（必须返回，不能为null）
     */
    @NonNull
    View getView();

    /**
     * 获取变换方式
     */
    @NonNull
    SpinnerStyle getSpinnerStyle();

    /**
     * 是否支持水平方向拖动
     */
    boolean isSupportHorizontalDrag();

    /**
     * Header 开始动画/Footer正在刷新
     * @param handler 刷新布局
     * @param headerHeight 下拉高度
     * @param maxDragHeight 最大拉伸高度
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void onStartAnimator(@NonNull RefreshLayout handler, int headerHeight, int maxDragHeight);
    /**
     * 上拉/下拉 释放
     * @param handler 刷新布局
     * @param headerHeight 下拉高度
     * @param maxDragHeight 最大拉伸高度
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void onReleased(@NonNull RefreshLayout handler, int headerHeight, int maxDragHeight);

    /**
     * 初始化准备开始动画/正在刷新动画
     * @param kernel 拦截器
     * @param headerHeight 下拉高度
     * @param maxDragHeight 最大拉伸高度
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void onInitialized(@NonNull RefreshKernel kernel, int headerHeight, int maxDragHeight);

    /**
     * 自定义Header是否正在移动事件方法
     *
     * @param isDragging 手指是否拖动
     * @param percent 百分比就是会从0到超过1
     * <pre>
     *     case 1: 100%会被触发2次以上, percent >= 1;
     *     case 2: 100%会被触发1次(摇摆效果,会超过100%), percent >= 1;
     *     case 3: 100%不会被触发(拉不到100%就回去了), percent < 1;
     * </pre>
     * @param offset 偏移Header原始位置的像素
     * @param headerHeight Header高度
     * @param maxDragHeight 有效拉动高度
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void onMoving(boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight);

    /**
     * Header释放到底部的时候执行属性(相当于View的onAnimationEnd方法)
     * @param handler 刷新布局
     * @param success 数据是否成功提交
     *                <pre>
     *                  true 数据刷新成功就会回会true,
     *                 false 刷新失败结束刷新方式返回false
     *                 </pre>
     * @return intilaDelayed 延时关闭时间(注意：只有在手指接触着屏幕状态下返回的才有效)
     *         <pre>
     *           (返回0关闭更新,关闭之后悬停时间等于动画执行时间)
     *           intilaDelayed &lt; 0 悬停时间等于返回值的绝对值+动画执行时间
     *           intilaDelayed &gt; 0 悬停时间等于返回值+动画执行时间
     *         </pre>
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    int onFinish(@NonNull RefreshLayout handler, boolean success);

    /**
     * 主题颜色
     * @param colors 颜色数组
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void setPrimaryColors(@ColorInt int... colors);

    /**
     * 正在水平拖动
     * @param percentX 拖动百分比 = 拖动偏移量 / Scrollboundary
     * @param offsetX 拖动偏移量
     * @param offsetMax 最大拖动偏移量
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void onHorizontalDrag(float percentX, int offsetX, int offsetMax);
}
