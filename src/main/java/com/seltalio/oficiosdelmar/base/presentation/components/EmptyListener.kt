/*
 * Gives one object that implements many view callback interfaces with do-nothing bodies. A
 * component can keep a non-null listener by default and call it without null checks.
 * ImageCarouselAdapter, for example, starts with an EmptyListener and falls back to a new one when
 * it is handed null.
 */
package com.seltalio.oficiosdelmar.base.presentation.components

import com.seltalio.oficiosdelmar.aljibe.presentation.boundaries.AljibeView
import com.seltalio.oficiosdelmar.aljibe.presentation.model.RoomView
import com.seltalio.oficiosdelmar.base.presentation.boundaries.ActionBarView
import com.seltalio.oficiosdelmar.base.presentation.boundaries.ImageCarouselView
import com.seltalio.oficiosdelmar.base.presentation.boundaries.InfoMessageView
import com.seltalio.oficiosdelmar.base.presentation.boundaries.LifecycleController
import com.seltalio.oficiosdelmar.base.presentation.boundaries.VideoView
import com.seltalio.oficiosdelmar.element.presentation.model.ElementView
import com.seltalio.oficiosdelmar.legal.presentation.boundaries.LegalView
import com.seltalio.oficiosdelmar.map.presentation.boundaries.MapView
import com.seltalio.oficiosdelmar.profession.domain.model.Media
import com.seltalio.oficiosdelmar.route.presentation.boundaries.RouteDetailView
import com.seltalio.oficiosdelmar.route.presentation.boundaries.RoutesView
import com.seltalio.oficiosdelmar.route.presentation.model.RouteView

/**
 * One instance fits every interface listed here, so the same type can stand in for any of these
 * listeners. Each override ignores its arguments and returns Unit.
 */
class EmptyListener :
    ActionBarView.OnActionBarElementClick,
    InfoMessageView.OnDialogButtonClick,
    LifecycleController.OnLifecycleChanged,
    ImageCarouselView.OnImageClick,
    AljibeView.OnRoomClick,
    RoutesView.OnRouteClick,
    MapView.OnMapClick,
    MapView.OnMapLoaded,
    MapView.OnMarkerClick,
    RouteDetailView.OnElementClick,
    MapView.OnListButtonClick,
    LegalView.OnHtmlLoad,
    VideoView.OnVideoClick
{

    // The onClick overloads differ only in parameter type. Where two listed interfaces declare the
    // same signature, this one override serves both.
    override fun onClick(elementRes: Int) {
        // Empty body
    }

    override fun onClick(button: InfoMessageView.OnDialogButtonClick.Id, arguments: Map<String, Any?>?) {
        // Empty body
    }

    override fun onChanged(cycle: LifecycleController.OnLifecycleChanged.Cycle) {
        // Empty body
    }

    override fun onClick(image: Media) {
        // Empty body
    }

    override fun onClick(room: RoomView) {
        // Empty body
    }

    override fun onClick(route: RouteView) {
        // Empty body
    }

    override fun onMapClick() {
        // Empty body
    }

    override fun onMapLoaded() {
        // Empty body
    }

    override fun onListClick() {
        // Empty body
    }

    override fun onLoad() {
        // Empty body
    }

    override fun onClick(element: ElementView) {
        // Empty body
    }

}
