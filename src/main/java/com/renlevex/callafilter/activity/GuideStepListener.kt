/*
 * Receives guide step changes; its onStep body is empty and ignores them.
 */
package com.renlevex.callafilter.activity

import unnamed.GuideStepCallback

class GuideStepListener : GuideStepCallback {

    override fun onStep(step: Int) {
    }
}
