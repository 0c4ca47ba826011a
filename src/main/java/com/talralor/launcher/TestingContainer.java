/*
 * Holds one injected NuxFlowService and is kept as one shared instance per graph.
 */
package com.talralor.launcher;

import com.talralor.launcher.ui.nux.NuxFlowService;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class TestingContainer {
    @Inject public NuxFlowService nuxFlowService;
}
