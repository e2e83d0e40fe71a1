// Stand-in for QMUI's arch module (com.qmuiteam.qmui.arch), which is not served: a plain AppCompat screen base.
package com.qmuiteam.qmui.arch;

import androidx.appcompat.app.AppCompatActivity;

public class QMUIActivity extends AppCompatActivity {
}
