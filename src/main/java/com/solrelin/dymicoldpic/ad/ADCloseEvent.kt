package com.solrelin.dymicoldpic.ad

/** Posted to EventBus when a video ad closes. */
class ADCloseEvent

/** Posted to EventBus when a dialog ad closes. */
class ADDialogCloseEvent
