// Stand-in for QMUI's arch module (com.qmuiteam.qmui.arch), which is not served: a plain AppCompat host for fragments.
package com.qmuiteam.qmui.arch;

import androidx.appcompat.app.AppCompatActivity;

public class QMUIFragmentActivity extends AppCompatActivity {
}
