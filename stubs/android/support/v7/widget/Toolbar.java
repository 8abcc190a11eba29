// Stand-in for appcompat-v7's Toolbar (not served): the platform Toolbar under the support name.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 平台的 android.widget.Toolbar，布局里用 support 的类名。
 */
public class Toolbar extends android.widget.Toolbar {

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
