/*
 * Lets a form pick a gender from a dropdown. The picker itself keeps only whether its menu is
 * open. The chosen value stays with the caller, which must pass it back in as gender after
 * onSelect for the label to change.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import sc.stamp.briralix.data.type.Gender
import sc.stamp.briralix.template.R

/**
 * A button showing the chosen gender, or the gender label while none is chosen, that opens a menu
 * of every Gender; picking one closes the menu and reports it.
 */
@Composable
fun GenderPicker(gender: Gender?, onSelect: (Gender) -> Unit, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    // Kept across recompositions, and starts closed each time the picker enters the composition.
    val expanded = remember { mutableStateOf(false) }
    Box(modifier = modifier) {
        OutlinedButton(onClick = { expanded.value = true }, modifier = Modifier.fillMaxWidth()) {
            // With no gender chosen yet, the button shows the signup gender label in its place.
            Text(gender?.getLocalizedDisplayValue(context) ?: stringResource(R.string.sc_signup_gender_label))
        }
        // A tap outside the menu or the back key closes the menu without calling onSelect.
        DropdownMenu(expanded = expanded.value, onDismissRequest = { expanded.value = false }) {
            // Items are listed in Gender's declaration order, and each is labelled with the same
            // context as the button.
            Gender.entries.forEach { item ->
                DropdownMenuItem(onClick = {
                    expanded.value = false
                    onSelect(item)
                }) {
                    Text(item.getLocalizedDisplayValue(context))
                }
            }
        }
    }
}
