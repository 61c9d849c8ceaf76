/*
 * Binds the agenda screen's layout to typed references: a LinearLayout root, a bottom navigation
 * bar, a calendar, a RecyclerView and two text views. Both inflate methods build the view tree and
 * hand it to bind, and bind can also be called directly on a tree that is already inflated. bind
 * finds every view by its id before the private constructor runs, so each public field is set once
 * and never holds null. If any view is missing, binding stops with an exception that names that
 * id.
 */
package com.example.medcuida.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.medcuida.pro.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivityAgendaBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final RecyclerView recyclerAgenda;

  @NonNull
  public final TextView textAgendaInfo;

  @NonNull
  public final TextView textAgendaVazia;

  private ActivityAgendaBinding(@NonNull LinearLayout rootView,
      @NonNull BottomNavigationView bottomNavigation, @NonNull CalendarView calendarView,
      @NonNull RecyclerView recyclerAgenda, @NonNull TextView textAgendaInfo,
      @NonNull TextView textAgendaVazia) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.calendarView = calendarView;
    this.recyclerAgenda = recyclerAgenda;
    this.textAgendaInfo = textAgendaInfo;
    this.textAgendaVazia = textAgendaVazia;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAgendaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgendaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent supply layout parameters without adding
    // the view to it yet. Attachment, if requested, happens in the next step.
    View root = inflater.inflate(R.layout.activity_agenda, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAgendaBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when a lookup returns null and breaks out of this
    // labelled block, id still holds the missing view's id. Because the checks run in order, the
    // first absent view is the one reported.
    missingId: {
      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.calendarView;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.recycler_agenda;
      RecyclerView recyclerAgenda = ViewBindings.findChildViewById(rootView, id);
      if (recyclerAgenda == null) {
        break missingId;
      }

      id = R.id.text_agenda_info;
      TextView textAgendaInfo = ViewBindings.findChildViewById(rootView, id);
      if (textAgendaInfo == null) {
        break missingId;
      }

      id = R.id.text_agenda_vazia;
      TextView textAgendaVazia = ViewBindings.findChildViewById(rootView, id);
      if (textAgendaVazia == null) {
        break missingId;
      }

      // This cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityAgendaBinding((LinearLayout) rootView, bottomNavigation, calendarView,
          recyclerAgenda, textAgendaInfo, textAgendaVazia);
    }
    // getResourceName returns the full package:type/entry name, so a missing calendar gives
    // "Missing required view with ID: com.example.medcuida.pro:id/calendarView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
